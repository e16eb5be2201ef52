package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMainPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMainPresenter; each get() calls PresenterModule.mainPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MainPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MainPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MainPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MainPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMainPresenter mainPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.mainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMainPresenter get() {
      return mainPresenter(this.module);
   }
}
