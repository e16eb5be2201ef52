package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IBankCardPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IBankCardPresenter; each get() calls PresenterModule.bankCardPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_BankCardPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_BankCardPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_BankCardPresenterFactory create(PresenterModule module) {
      return new PresenterModule_BankCardPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null check
    * on bankCardPresenter().
    */
   public static IBankCardPresenter bankCardPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.bankCardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IBankCardPresenter get() {
      return bankCardPresenter(this.module);
   }
}
