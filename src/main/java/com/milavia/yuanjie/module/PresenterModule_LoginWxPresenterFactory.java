package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ILoginWxPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ILoginWxPresenter; each get() calls PresenterModule.loginWxPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_LoginWxPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_LoginWxPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_LoginWxPresenterFactory create(PresenterModule module) {
      return new PresenterModule_LoginWxPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static ILoginWxPresenter loginWxPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.loginWxPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILoginWxPresenter get() {
      return loginWxPresenter(this.module);
   }
}
