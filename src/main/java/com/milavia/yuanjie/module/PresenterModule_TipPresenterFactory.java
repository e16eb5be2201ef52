package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ITipPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ITipPresenter; each get() calls PresenterModule.tipPresenter() again, so every call
 * builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_TipPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails when get() calls it.
    */
   private final PresenterModule module;

   public PresenterModule_TipPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_TipPresenterFactory create(PresenterModule module) {
      return new PresenterModule_TipPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static ITipPresenter tipPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.tipPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ITipPresenter get() {
      return tipPresenter(this.module);
   }
}
