package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IHomePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IHomePresenter; each get() calls PresenterModule.homePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_HomePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_HomePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_HomePresenterFactory create(PresenterModule module) {
      return new PresenterModule_HomePresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IHomePresenter homePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.homePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IHomePresenter get() {
      return homePresenter(this.module);
   }
}
