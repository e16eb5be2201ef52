/*
 * Exposes IExpendDetailPresenter through a Provider by delegating to one PresenterModule and
 * passing each result through a null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IExpendDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IExpendDetailPresenter; each get() calls PresenterModule.expendDetailPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ExpendDetailPresenterFactory implements Provider {
   /**
    * Final reference set in the constructor; every get() reuses this same module.
    */
   private final PresenterModule module;

   public PresenterModule_ExpendDetailPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ExpendDetailPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ExpendDetailPresenterFactory(module);
   }

   /**
    * Static route to the value from any module; checkNotNull throws NullPointerException with the
    * message if the module returns null.
    */
   public static IExpendDetailPresenter expendDetailPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.expendDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IExpendDetailPresenter get() {
      return expendDetailPresenter(this.module);
   }
}
