/*
 * Provides IExchangeCrystalListPresenter by calling
 * PresenterModule.exchangeCrystallistPresenter(), whose lowercase "list" spelling the static
 * method here copies exactly; the module is held as the factory's only state.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IExchangeCrystalListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IExchangeCrystalListPresenter; each get() calls
 * PresenterModule.exchangeCrystallistPresenter() again, so every call builds a new presenter;
 * nothing here caches it.
 */
public final class PresenterModule_ExchangeCrystallistPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ExchangeCrystallistPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Same as the constructor; each call yields another factory around the passed module.
    */
   public static PresenterModule_ExchangeCrystallistPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ExchangeCrystallistPresenterFactory(module);
   }

   /**
    * A null from the module becomes a NullPointerException with this message, so get() either
    * returns a presenter or throws.
    */
   public static IExchangeCrystalListPresenter exchangeCrystallistPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.exchangeCrystallistPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IExchangeCrystalListPresenter get() {
      return exchangeCrystallistPresenter(this.module);
   }
}
