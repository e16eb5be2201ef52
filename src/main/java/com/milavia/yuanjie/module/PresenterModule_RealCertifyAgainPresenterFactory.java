/*
 * Serves IRealCertifyAgainPresenter to a dependency graph through Provider.get(), which passes the
 * held PresenterModule to the static realCertifyAgainPresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IRealCertifyAgainPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRealCertifyAgainPresenter; each get() calls
 * PresenterModule.realCertifyAgainPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_RealCertifyAgainPresenterFactory implements Provider {
   /**
    * Final and set only by the constructor, so every get() reaches the same module.
    */
   private final PresenterModule module;

   public PresenterModule_RealCertifyAgainPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_RealCertifyAgainPresenterFactory create(PresenterModule module) {
      return new PresenterModule_RealCertifyAgainPresenterFactory(module);
   }

   public static IRealCertifyAgainPresenter realCertifyAgainPresenter(PresenterModule module) {
      // Preconditions.checkNotNull throws NullPointerException carrying the message when the
      // module returns null, so the caller never receives null.
      return Preconditions.checkNotNull(module.realCertifyAgainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRealCertifyAgainPresenter get() {
      return realCertifyAgainPresenter(this.module);
   }
}
