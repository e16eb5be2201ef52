package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IChargePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IChargePresenter; each get() calls PresenterModule.chargePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ChargePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_ChargePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ChargePresenterFactory create(PresenterModule module) {
      return new PresenterModule_ChargePresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IChargePresenter chargePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.chargePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IChargePresenter get() {
      return chargePresenter(this.module);
   }
}
