package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IBusyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IBusyPresenter; each get() calls PresenterModule.busyPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_BusyPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_BusyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_BusyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_BusyPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IBusyPresenter busyPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.busyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IBusyPresenter get() {
      return busyPresenter(this.module);
   }
}
