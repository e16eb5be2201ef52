package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPayPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPayPresenter; each get() calls PresenterModule.payPresenter() again, so every call
 * builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PayPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails when get() calls it.
    */
   private final PresenterModule module;

   public PresenterModule_PayPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_PayPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PayPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static IPayPresenter payPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.payPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPayPresenter get() {
      return payPresenter(this.module);
   }
}
