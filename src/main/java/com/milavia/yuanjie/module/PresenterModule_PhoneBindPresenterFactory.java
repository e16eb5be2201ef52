/*
 * Wraps PresenterModule as a Provider of IPhoneBindPresenter; get() and the static
 * phoneBindPresenter method share the same null-checked call into the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPhoneBindPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPhoneBindPresenter; each get() calls PresenterModule.phoneBindPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PhoneBindPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_PhoneBindPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Same effect as the constructor; each call returns a separate factory holding the given
    * module.
    */
   public static PresenterModule_PhoneBindPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PhoneBindPresenterFactory(module);
   }

   public static IPhoneBindPresenter phoneBindPresenter(PresenterModule module) {
      // checkNotNull throws NullPointerException with the message if the module returns null.
      return Preconditions.checkNotNull(module.phoneBindPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPhoneBindPresenter get() {
      return phoneBindPresenter(this.module);
   }
}
