/*
 * Lets a dependency graph get an ISetWechatPresenter from Provider.get(), which routes the held
 * PresenterModule through the static setWechatPresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISetWechatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISetWechatPresenter; each get() calls PresenterModule.setWechatPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SetWechatPresenterFactory implements Provider {
   /**
    * Assigned once; all get() calls share this module.
    */
   private final PresenterModule module;

   public PresenterModule_SetWechatPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SetWechatPresenterFactory create(PresenterModule module) {
      return new PresenterModule_SetWechatPresenterFactory(module);
   }

   public static ISetWechatPresenter setWechatPresenter(PresenterModule module) {
      // checkNotNull throws NullPointerException with the message if the module returns null, so
      // null never reaches the caller.
      return Preconditions.checkNotNull(module.setWechatPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISetWechatPresenter get() {
      return setWechatPresenter(this.module);
   }
}
