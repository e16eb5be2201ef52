/*
 * Serves ISystemMessagePresenter through Provider.get(), which routes the stored PresenterModule
 * through the static systemMessagePresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISystemMessagePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISystemMessagePresenter; each get() calls PresenterModule.systemMessagePresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SystemMessagePresenterFactory implements Provider {
   /**
    * Assigned once in the constructor; all get() calls reach this same module.
    */
   private final PresenterModule module;

   public PresenterModule_SystemMessagePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SystemMessagePresenterFactory create(PresenterModule module) {
      return new PresenterModule_SystemMessagePresenterFactory(module);
   }

   public static ISystemMessagePresenter systemMessagePresenter(PresenterModule module) {
      // Preconditions.checkNotNull throws NullPointerException with the message if the module
      // returns null, so callers never get null.
      return Preconditions.checkNotNull(module.systemMessagePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISystemMessagePresenter get() {
      return systemMessagePresenter(this.module);
   }
}
