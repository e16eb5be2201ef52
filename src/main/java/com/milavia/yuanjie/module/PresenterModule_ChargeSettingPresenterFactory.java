/*
 * Provides IChargeSettingPresenter on request by calling the captured PresenterModule; get() and
 * the static accessor share one code path and one null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IChargeSettingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IChargeSettingPresenter; each get() calls PresenterModule.chargeSettingPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ChargeSettingPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Accepts the module as given with no validation; a null module shows up later as a
    * NullPointerException inside get().
    */
   public PresenterModule_ChargeSettingPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ChargeSettingPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ChargeSettingPresenterFactory(module);
   }

   public static IChargeSettingPresenter chargeSettingPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.chargeSettingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Covariant override of the raw Provider.get(), returning IChargeSettingPresenter instead of
    * Object.
    */
   @Override
   public IChargeSettingPresenter get() {
      return chargeSettingPresenter(this.module);
   }
}
