/*
 * Turns PresenterModule.idCardCertifyPresenter() into a javax.inject Provider; the module is not
 * asked for a presenter until get() or the static method runs.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IIdCardCertifyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IIdCardCertifyPresenter; each get() calls PresenterModule.idCardCertifyPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_IdCardCertifyPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_IdCardCertifyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_IdCardCertifyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_IdCardCertifyPresenterFactory(module);
   }

   /**
    * Null from the module ends in a NullPointerException with the message below.
    */
   public static IIdCardCertifyPresenter idCardCertifyPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.idCardCertifyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Narrows Provider's Object return to IIdCardCertifyPresenter; through a raw Provider reference
    * callers still see Object and must cast.
    */
   @Override
   public IIdCardCertifyPresenter get() {
      return idCardCertifyPresenter(this.module);
   }
}
