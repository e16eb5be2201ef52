package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMinePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMinePresenter; each get() calls PresenterModule.minePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MinePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MinePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MinePresenterFactory create(PresenterModule module) {
      return new PresenterModule_MinePresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMinePresenter minePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.minePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMinePresenter get() {
      return minePresenter(this.module);
   }
}
