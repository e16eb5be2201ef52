/*
 * Wraps PresenterModule.fateMatchingPresenter() as a javax.inject Provider so an injector can ask
 * for an IFateMatchingPresenter without knowing the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IFateMatchingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IFateMatchingPresenter; each get() calls PresenterModule.fateMatchingPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_FateMatchingPresenterFactory implements Provider {
   /**
    * Not null-checked here; a null module only fails later, with a NullPointerException when get()
    * calls into it.
    */
   private final PresenterModule module;

   public PresenterModule_FateMatchingPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_FateMatchingPresenterFactory create(PresenterModule module) {
      return new PresenterModule_FateMatchingPresenterFactory(module);
   }

   /**
    * Throws NullPointerException with the given message if the module returns null.
    */
   public static IFateMatchingPresenter fateMatchingPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.fateMatchingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IFateMatchingPresenter get() {
      return fateMatchingPresenter(this.module);
   }
}
