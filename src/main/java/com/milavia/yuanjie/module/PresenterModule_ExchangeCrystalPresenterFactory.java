/*
 * Gives the injector IExchangeCrystalPresenter values by forwarding each request to a
 * PresenterModule captured at construction, rejecting null results.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IExchangeCrystalPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IExchangeCrystalPresenter; each get() calls
 * PresenterModule.exchangeCrystalPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_ExchangeCrystalPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ExchangeCrystalPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ExchangeCrystalPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ExchangeCrystalPresenterFactory(module);
   }

   /**
    * Callable with any module and no factory; the module's return value is handed back as-is when
    * non-null, otherwise NullPointerException is thrown with this message.
    */
   public static IExchangeCrystalPresenter exchangeCrystalPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.exchangeCrystalPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Covariant override of the raw Provider.get() that routes through the static method.
    */
   @Override
   public IExchangeCrystalPresenter get() {
      return exchangeCrystalPresenter(this.module);
   }
}
