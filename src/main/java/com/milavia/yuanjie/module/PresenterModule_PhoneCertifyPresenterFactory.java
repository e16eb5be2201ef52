/*
 * Exposes PresenterModule's IPhoneCertifyPresenter binding as a Provider: get() passes the held
 * module to the static phoneCertifyPresenter method, which calls it and rejects null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPhoneCertifyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPhoneCertifyPresenter; each get() calls PresenterModule.phoneCertifyPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PhoneCertifyPresenterFactory implements Provider {
   /**
    * Set once in the constructor and never reassigned, so all get() calls reach one module.
    */
   private final PresenterModule module;

   public PresenterModule_PhoneCertifyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_PhoneCertifyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PhoneCertifyPresenterFactory(module);
   }

   public static IPhoneCertifyPresenter phoneCertifyPresenter(PresenterModule module) {
      // Null from the module raises NullPointerException with this message rather than reaching
      // the caller.
      return Preconditions.checkNotNull(module.phoneCertifyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPhoneCertifyPresenter get() {
      return phoneCertifyPresenter(this.module);
   }
}
