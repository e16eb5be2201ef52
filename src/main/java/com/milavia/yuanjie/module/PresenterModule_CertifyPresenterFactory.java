package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICertifyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICertifyPresenter; each get() calls PresenterModule.certifyPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CertifyPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_CertifyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_CertifyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CertifyPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static ICertifyPresenter certifyPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.certifyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICertifyPresenter get() {
      return certifyPresenter(this.module);
   }
}
