/*
 * Turns PresenterModule.chargeListPresenter() into a Provider of IChargeListPresenter, holding the
 * module as its only field and null-checking every result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IChargeListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IChargeListPresenter; each get() calls PresenterModule.chargeListPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ChargeListPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ChargeListPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ChargeListPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ChargeListPresenterFactory(module);
   }

   /**
    * Static path used when no factory object exists; checkNotNull throws NullPointerException with
    * the message below if the module hands back null.
    */
   public static IChargeListPresenter chargeListPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.chargeListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IChargeListPresenter get() {
      // Same outcome as the static call made with the stored module.
      return chargeListPresenter(this.module);
   }
}
