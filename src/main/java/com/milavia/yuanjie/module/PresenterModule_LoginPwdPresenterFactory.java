package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ILoginPwdPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ILoginPwdPresenter; each get() calls PresenterModule.loginPwdPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_LoginPwdPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_LoginPwdPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_LoginPwdPresenterFactory create(PresenterModule module) {
      return new PresenterModule_LoginPwdPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static ILoginPwdPresenter loginPwdPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.loginPwdPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILoginPwdPresenter get() {
      return loginPwdPresenter(this.module);
   }
}
