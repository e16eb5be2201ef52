/*
 * Hands out IMessageInteractPresenter values to an injector by delegating to
 * PresenterModule.messageInteractPresenter() and failing fast on null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMessageInteractPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMessageInteractPresenter; each get() calls
 * PresenterModule.messageInteractPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_MessageInteractPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_MessageInteractPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MessageInteractPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MessageInteractPresenterFactory(module);
   }

   /**
    * Shared by get() and any caller that has only the module; checkNotNull passes a non-null
    * presenter through unchanged and otherwise throws NullPointerException with the message below.
    */
   public static IMessageInteractPresenter messageInteractPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.messageInteractPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Returns the narrower type in place of Provider's Object.
    */
   @Override
   public IMessageInteractPresenter get() {
      return messageInteractPresenter(this.module);
   }
}
