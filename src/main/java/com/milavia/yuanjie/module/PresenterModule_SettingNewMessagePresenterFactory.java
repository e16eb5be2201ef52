/*
 * Provider of ISettingNewMessagePresenter backed by PresenterModule: get() and the static
 * settingNewMessagePresenter method share one null-checked call into the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISettingNewMessagePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISettingNewMessagePresenter; each get() calls
 * PresenterModule.settingNewMessagePresenter() again, so every call builds a new presenter; nothing
 * here caches it.
 */
public final class PresenterModule_SettingNewMessagePresenterFactory implements Provider {
   /**
    * Final and set only in the constructor, so every get() asks this one module.
    */
   private final PresenterModule module;

   public PresenterModule_SettingNewMessagePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SettingNewMessagePresenterFactory create(PresenterModule module) {
      // Same as the constructor; each call returns a separate factory.
      return new PresenterModule_SettingNewMessagePresenterFactory(module);
   }

   public static ISettingNewMessagePresenter settingNewMessagePresenter(PresenterModule module) {
      // Throws NullPointerException with the message when the module returns null.
      return Preconditions.checkNotNull(module.settingNewMessagePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISettingNewMessagePresenter get() {
      return settingNewMessagePresenter(this.module);
   }
}
