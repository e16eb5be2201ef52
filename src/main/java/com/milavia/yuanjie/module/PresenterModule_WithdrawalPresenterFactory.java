/*
 * Adapts PresenterModule.withdrawalPresenter() to a javax.inject Provider so the component can ask
 * for an IWithdrawalPresenter on demand; create() and the constructor both only wrap the given
 * module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IWithdrawalPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IWithdrawalPresenter; each get() calls PresenterModule.withdrawalPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_WithdrawalPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_WithdrawalPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_WithdrawalPresenterFactory create(PresenterModule module) {
      return new PresenterModule_WithdrawalPresenterFactory(module);
   }

   public static IWithdrawalPresenter withdrawalPresenter(PresenterModule module) {
      // A null from the module becomes a NullPointerException with this message instead of being
      // handed to the caller.
      return Preconditions.checkNotNull(module.withdrawalPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IWithdrawalPresenter get() {
      // Delegates to the static method, which callers can also use without a factory.
      return withdrawalPresenter(this.module);
   }
}
