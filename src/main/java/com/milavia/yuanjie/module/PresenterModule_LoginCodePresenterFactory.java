/*
 * Makes PresenterModule.loginCodePresenter() available as a javax.inject Provider of
 * ILoginCodePresenter, refusing null results from the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ILoginCodePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ILoginCodePresenter; each get() calls PresenterModule.loginCodePresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_LoginCodePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Stores the module only; the module is not called until get() or the static method runs.
    */
   public PresenterModule_LoginCodePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_LoginCodePresenterFactory create(PresenterModule module) {
      return new PresenterModule_LoginCodePresenterFactory(module);
   }

   /**
    * A null from loginCodePresenter() is turned into a NullPointerException with the message
    * below.
    */
   public static ILoginCodePresenter loginCodePresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.loginCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILoginCodePresenter get() {
      return loginCodePresenter(this.module);
   }
}
