package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IOnlinePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IOnlinePresenter; each get() calls PresenterModule.onlinePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_OnlinePresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_OnlinePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_OnlinePresenterFactory create(PresenterModule module) {
      return new PresenterModule_OnlinePresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static IOnlinePresenter onlinePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.onlinePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IOnlinePresenter get() {
      return onlinePresenter(this.module);
   }
}
