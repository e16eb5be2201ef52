package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IGiftPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IGiftPresenter; each get() calls PresenterModule.giftPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_GiftPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_GiftPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_GiftPresenterFactory create(PresenterModule module) {
      return new PresenterModule_GiftPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IGiftPresenter giftPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.giftPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IGiftPresenter get() {
      return giftPresenter(this.module);
   }
}
