/*
 * Exposes PresenterModule.settingContactUsPresenter() as a Provider of ISettingContactUsPresenter;
 * get() supplies the stored module to the static method, which rejects a null result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISettingContactUsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISettingContactUsPresenter; each get() calls
 * PresenterModule.settingContactUsPresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_SettingContactUsPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_SettingContactUsPresenterFactory(PresenterModule module) {
      // The module is stored without a null check; a null one fails with NullPointerException only
      // once get() runs.
      this.module = module;
   }

   public static PresenterModule_SettingContactUsPresenterFactory create(PresenterModule module) {
      return new PresenterModule_SettingContactUsPresenterFactory(module);
   }

   public static ISettingContactUsPresenter settingContactUsPresenter(PresenterModule module) {
      // Null from the module becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(module.settingContactUsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISettingContactUsPresenter get() {
      // Uses the module captured at construction.
      return settingContactUsPresenter(this.module);
   }
}
