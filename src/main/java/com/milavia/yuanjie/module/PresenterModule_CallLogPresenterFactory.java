package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICallLogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICallLogPresenter; each get() calls PresenterModule.callLogPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CallLogPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_CallLogPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_CallLogPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CallLogPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static ICallLogPresenter callLogPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.callLogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICallLogPresenter get() {
      return callLogPresenter(this.module);
   }
}
