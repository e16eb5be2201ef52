/*
 * Hands out IAlipayCertifyPresenter values by delegating to a single PresenterModule; both the
 * instance get() and the static accessor end in the same null-checked module call.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAlipayCertifyPresenter; each get() calls PresenterModule.alipayCertifyPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_AlipayCertifyPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_AlipayCertifyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_AlipayCertifyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_AlipayCertifyPresenterFactory(module);
   }

   /**
    * Usable without a factory instance; checkNotNull turns a null from
    * module.alipayCertifyPresenter() into a NullPointerException carrying this message, so callers
    * never receive null.
    */
   public static IAlipayCertifyPresenter alipayCertifyPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.alipayCertifyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAlipayCertifyPresenter get() {
      return alipayCertifyPresenter(this.module);
   }
}
