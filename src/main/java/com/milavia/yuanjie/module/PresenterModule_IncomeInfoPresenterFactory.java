/*
 * Supplies IIncomeInfoPresenter through the javax.inject Provider interface by calling
 * PresenterModule.incomeInfoPresenter() and checking its result for null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IIncomeInfoPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IIncomeInfoPresenter; each get() calls PresenterModule.incomeInfoPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_IncomeInfoPresenterFactory implements Provider {
   /**
    * The only state; fixed at construction and never null-checked, so a null module shows up as a
    * NullPointerException at the first get().
    */
   private final PresenterModule module;

   public PresenterModule_IncomeInfoPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_IncomeInfoPresenterFactory create(PresenterModule module) {
      return new PresenterModule_IncomeInfoPresenterFactory(module);
   }

   /**
    * Returns the module's value as is when non-null.
    */
   public static IIncomeInfoPresenter incomeInfoPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.incomeInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IIncomeInfoPresenter get() {
      return incomeInfoPresenter(this.module);
   }
}
