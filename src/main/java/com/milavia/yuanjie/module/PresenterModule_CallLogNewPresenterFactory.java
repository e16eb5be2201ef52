/*
 * Lets the injector obtain ICallLogNewPresenter by delegating to a PresenterModule, with a
 * NullPointerException raised when the module yields null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICallLogNewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICallLogNewPresenter; each get() calls PresenterModule.callLogNewPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CallLogNewPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_CallLogNewPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Equivalent to calling the constructor; each call allocates another factory around the same
    * module argument.
    */
   public static PresenterModule_CallLogNewPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CallLogNewPresenterFactory(module);
   }

   /**
    * The result is the module's own return value, unchanged unless it is null.
    */
   public static ICallLogNewPresenter callLogNewPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.callLogNewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICallLogNewPresenter get() {
      return callLogNewPresenter(this.module);
   }
}
