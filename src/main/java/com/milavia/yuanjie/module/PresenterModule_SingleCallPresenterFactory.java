/*
 * Turns PresenterModule.singleCallPresenter() into a Provider of ISingleCallPresenter; get()
 * passes the held module to the static method, which rejects null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISingleCallPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISingleCallPresenter; each get() calls PresenterModule.singleCallPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SingleCallPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_SingleCallPresenterFactory(PresenterModule module) {
      // No null check on the module; a null one fails with NullPointerException on the first
      // get().
      this.module = module;
   }

   public static PresenterModule_SingleCallPresenterFactory create(PresenterModule module) {
      return new PresenterModule_SingleCallPresenterFactory(module);
   }

   public static ISingleCallPresenter singleCallPresenter(PresenterModule module) {
      // A null result from the module raises NullPointerException with this message instead of
      // being returned.
      return Preconditions.checkNotNull(module.singleCallPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISingleCallPresenter get() {
      return singleCallPresenter(this.module);
   }
}
