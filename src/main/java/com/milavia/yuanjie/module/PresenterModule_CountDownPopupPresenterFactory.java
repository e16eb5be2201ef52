/*
 * Connects PresenterModule.countDownPopupPresenter() to a javax.inject Provider; every request for
 * ICountDownPopupPresenter goes through the same null-checked static helper.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICountDownPopupPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICountDownPopupPresenter; each get() calls PresenterModule.countDownPopupPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CountDownPopupPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_CountDownPopupPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Returns a newly allocated factory bound to the given module; calling it twice with one module
    * gives two factories sharing that module.
    */
   public static PresenterModule_CountDownPopupPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CountDownPopupPresenterFactory(module);
   }

   public static ICountDownPopupPresenter countDownPopupPresenter(PresenterModule module) {
      // checkNotNull passes a non-null value straight back and otherwise throws
      // NullPointerException with the message.
      return Preconditions.checkNotNull(module.countDownPopupPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICountDownPopupPresenter get() {
      return countDownPopupPresenter(this.module);
   }
}
