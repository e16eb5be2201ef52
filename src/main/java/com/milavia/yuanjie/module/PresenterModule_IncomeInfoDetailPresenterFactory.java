/*
 * Bridges PresenterModule.incomeInfoDetailPresenter() to javax.inject's Provider, checking for
 * null on every call so injected code gets a non-null IIncomeInfoDetailPresenter or an exception.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IIncomeInfoDetailPresenter; each get() calls
 * PresenterModule.incomeInfoDetailPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_IncomeInfoDetailPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Accepts a null module without complaint; get() would then fail calling into it.
    */
   public PresenterModule_IncomeInfoDetailPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_IncomeInfoDetailPresenterFactory create(PresenterModule module) {
      return new PresenterModule_IncomeInfoDetailPresenterFactory(module);
   }

   /**
    * Both get() and outside callers land here; checkNotNull returns its argument unchanged when it
    * is not null and throws NullPointerException otherwise.
    */
   public static IIncomeInfoDetailPresenter incomeInfoDetailPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.incomeInfoDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IIncomeInfoDetailPresenter get() {
      return incomeInfoDetailPresenter(this.module);
   }
}
