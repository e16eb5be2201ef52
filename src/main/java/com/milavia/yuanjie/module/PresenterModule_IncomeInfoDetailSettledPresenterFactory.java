/*
 * Serves IIncomeInfoDetailSettledPresenter instances to an injector by forwarding to
 * PresenterModule.incomeInfoDetailSettledPresenter(), rejecting a null result at the point of
 * lookup rather than leaving it to surface later where the presenter is used.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IIncomeInfoDetailSettledPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IIncomeInfoDetailSettledPresenter; each get() calls
 * PresenterModule.incomeInfoDetailSettledPresenter() again, so every call builds a new presenter;
 * nothing here caches it.
 */
public final class PresenterModule_IncomeInfoDetailSettledPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_IncomeInfoDetailSettledPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_IncomeInfoDetailSettledPresenterFactory create(PresenterModule module) {
      return new PresenterModule_IncomeInfoDetailSettledPresenterFactory(module);
   }

   /**
    * Usable without a factory instance; if the module yields null, Preconditions throws
    * NullPointerException with the message given here.
    */
   public static IIncomeInfoDetailSettledPresenter incomeInfoDetailSettledPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.incomeInfoDetailSettledPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Overrides Provider's get() with a narrower return type.
    */
   @Override
   public IIncomeInfoDetailSettledPresenter get() {
      return incomeInfoDetailSettledPresenter(this.module);
   }
}
