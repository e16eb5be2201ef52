package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPlazaPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPlazaPresenter; each get() calls PresenterModule.plazaPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PlazaPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_PlazaPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_PlazaPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PlazaPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static IPlazaPresenter plazaPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.plazaPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPlazaPresenter get() {
      return plazaPresenter(this.module);
   }
}
