/*
 * Adapts PresenterModule.wechatNumberPresenter() to a javax.inject Provider so the component can
 * ask for an IWechatNumberPresenter on demand; create() and the constructor both only wrap the
 * given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IWechatNumberPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IWechatNumberPresenter; each get() calls PresenterModule.wechatNumberPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_WechatNumberPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_WechatNumberPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_WechatNumberPresenterFactory create(PresenterModule module) {
      return new PresenterModule_WechatNumberPresenterFactory(module);
   }

   public static IWechatNumberPresenter wechatNumberPresenter(PresenterModule module) {
      // checkNotNull throws NullPointerException with this message when the module returns null,
      // so callers never get null.
      return Preconditions.checkNotNull(module.wechatNumberPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IWechatNumberPresenter get() {
      // Same result as calling the static method with this factory's module.
      return wechatNumberPresenter(this.module);
   }
}
