package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMomentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMomentPresenter; each get() calls PresenterModule.momentPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MomentPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MomentPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MomentPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MomentPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMomentPresenter momentPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.momentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMomentPresenter get() {
      return momentPresenter(this.module);
   }
}
