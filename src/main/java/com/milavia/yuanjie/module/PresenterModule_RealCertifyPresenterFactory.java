/*
 * Provider of IRealCertifyPresenter built on PresenterModule; get() and the static
 * realCertifyPresenter method go through one null-checked call into the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IRealCertifyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRealCertifyPresenter; each get() calls PresenterModule.realCertifyPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_RealCertifyPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_RealCertifyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_RealCertifyPresenterFactory create(PresenterModule module) {
      // Equivalent to the constructor; each call yields its own factory around the given module.
      return new PresenterModule_RealCertifyPresenterFactory(module);
   }

   public static IRealCertifyPresenter realCertifyPresenter(PresenterModule module) {
      // If the module returns null this throws NullPointerException with the message instead of
      // returning it.
      return Preconditions.checkNotNull(module.realCertifyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRealCertifyPresenter get() {
      return realCertifyPresenter(this.module);
   }
}
