/*
 * Produces IAutographPresenter values for dependency injection by calling one PresenterModule,
 * with get() and the static method sharing a single null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAutographPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAutographPresenter; each get() calls PresenterModule.autographPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_AutographPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_AutographPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Static counterpart of the constructor; it returns a fresh factory each time and keeps nothing
    * beyond the module reference.
    */
   public static PresenterModule_AutographPresenterFactory create(PresenterModule module) {
      return new PresenterModule_AutographPresenterFactory(module);
   }

   public static IAutographPresenter autographPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.autographPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAutographPresenter get() {
      // Delegates to the static method so the null check applies here too.
      return autographPresenter(this.module);
   }
}
