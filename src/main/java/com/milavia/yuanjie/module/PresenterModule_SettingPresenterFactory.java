package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISettingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISettingPresenter; each get() calls PresenterModule.settingPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SettingPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_SettingPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SettingPresenterFactory create(PresenterModule module) {
      return new PresenterModule_SettingPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static ISettingPresenter settingPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.settingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISettingPresenter get() {
      return settingPresenter(this.module);
   }
}
