/*
 * Adapts PresenterModule.messageNewPresenter() to the javax.inject Provider interface, adding a
 * null check on each presenter the module returns.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMessageNewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMessageNewPresenter; each get() calls PresenterModule.messageNewPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MessageNewPresenterFactory implements Provider {
   /**
    * Never null-checked; a null module causes a NullPointerException when get() first calls
    * through it.
    */
   private final PresenterModule module;

   public PresenterModule_MessageNewPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MessageNewPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MessageNewPresenterFactory(module);
   }

   /**
    * A null return from the module throws NullPointerException rather than reaching the injected
    * code.
    */
   public static IMessageNewPresenter messageNewPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.messageNewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMessageNewPresenter get() {
      return messageNewPresenter(this.module);
   }
}
