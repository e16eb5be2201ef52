/*
 * Exposes ICallLogMissedPresenter through the Provider interface by forwarding each request to the
 * stored PresenterModule and rejecting null results.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICallLogMissedPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICallLogMissedPresenter; each get() calls PresenterModule.callLogMissedPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CallLogMissedPresenterFactory implements Provider {
   /**
    * Final and the only state; every get() talks to the same module.
    */
   private final PresenterModule module;

   public PresenterModule_CallLogMissedPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_CallLogMissedPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CallLogMissedPresenterFactory(module);
   }

   public static ICallLogMissedPresenter callLogMissedPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.callLogMissedPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Goes through the static method rather than calling the module directly, so the null check is
    * not skipped.
    */
   @Override
   public ICallLogMissedPresenter get() {
      return callLogMissedPresenter(this.module);
   }
}
