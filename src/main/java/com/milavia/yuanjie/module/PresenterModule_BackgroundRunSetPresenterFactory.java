/*
 * Bridges PresenterModule.backgroundRunSetPresenter() into a javax.inject Provider, keeping the
 * module as its only state and applying one null check to every result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IBackgroundRunSetPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IBackgroundRunSetPresenter; each get() calls
 * PresenterModule.backgroundRunSetPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_BackgroundRunSetPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_BackgroundRunSetPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_BackgroundRunSetPresenterFactory create(PresenterModule module) {
      return new PresenterModule_BackgroundRunSetPresenterFactory(module);
   }

   /**
    * If the module method returns null, checkNotNull throws NullPointerException with this text;
    * otherwise the returned value passes through unchanged.
    */
   public static IBackgroundRunSetPresenter backgroundRunSetPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.backgroundRunSetPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Narrows the raw Provider's Object result to IBackgroundRunSetPresenter through a covariant
    * return type.
    */
   @Override
   public IBackgroundRunSetPresenter get() {
      return backgroundRunSetPresenter(this.module);
   }
}
