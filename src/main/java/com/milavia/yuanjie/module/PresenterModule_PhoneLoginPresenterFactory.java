/*
 * Provider that hands out ILoginPhonePresenter by calling PresenterModule.phoneLoginPresenter()
 * through a null check; get() simply reuses the static method with the stored module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ILoginPhonePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ILoginPhonePresenter; each get() calls PresenterModule.phoneLoginPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PhoneLoginPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_PhoneLoginPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_PhoneLoginPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PhoneLoginPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; if the module returns null, checkNotNull throws
    * NullPointerException with the message.
    */
   public static ILoginPhonePresenter phoneLoginPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.phoneLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILoginPhonePresenter get() {
      // Delegates with the module captured at construction, so no per-call state is kept here.
      return phoneLoginPresenter(this.module);
   }
}
