/*
 * Exposes PresenterModule.momentPostPresenter() as a javax.inject Provider of
 * IMomentPostPresenter, with a null check at each lookup.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMomentPostPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMomentPostPresenter; each get() calls PresenterModule.momentPostPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MomentPostPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_MomentPostPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Does no more than the public constructor.
    */
   public static PresenterModule_MomentPostPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MomentPostPresenterFactory(module);
   }

   /**
    * Used by get() and callable directly with a module; checkNotNull returns the presenter
    * unchanged when it is non-null and otherwise throws NullPointerException with the message
    * below.
    */
   public static IMomentPostPresenter momentPostPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.momentPostPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMomentPostPresenter get() {
      return momentPostPresenter(this.module);
   }
}
