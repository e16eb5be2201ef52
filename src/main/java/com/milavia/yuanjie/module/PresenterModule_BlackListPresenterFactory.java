/*
 * Wraps PresenterModule.blackListPresenter() as a Provider so the injector can request
 * IBlackListPresenter on demand; the module reference is its sole field.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IBlackListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IBlackListPresenter; each get() calls PresenterModule.blackListPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_BlackListPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_BlackListPresenterFactory(PresenterModule module) {
      // Stored without validation; a null module surfaces as a NullPointerException on the first
      // get().
      this.module = module;
   }

   public static PresenterModule_BlackListPresenterFactory create(PresenterModule module) {
      return new PresenterModule_BlackListPresenterFactory(module);
   }

   /**
    * Static, so the value can be obtained straight from a module; a null result raises
    * NullPointerException with the given message.
    */
   public static IBlackListPresenter blackListPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.blackListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IBlackListPresenter get() {
      return blackListPresenter(this.module);
   }
}
