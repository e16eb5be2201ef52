package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IExitPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IExitPresenter; each get() calls PresenterModule.exitPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ExitPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_ExitPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ExitPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ExitPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IExitPresenter exitPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.exitPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IExitPresenter get() {
      return exitPresenter(this.module);
   }
}
