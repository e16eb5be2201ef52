/*
 * Supplies IAudioPopupPresenter objects for injection by forwarding to a PresenterModule held from
 * construction; get() does nothing beyond routing through the static helper.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAudioPopupPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAudioPopupPresenter; each get() calls PresenterModule.audioPopupPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_AudioPopupPresenterFactory implements Provider {
   /**
    * Fixed at construction; the same module instance serves every later get(), and a null module
    * is only noticed when get() calls into it and throws NullPointerException.
    */
   private final PresenterModule module;

   public PresenterModule_AudioPopupPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_AudioPopupPresenterFactory create(PresenterModule module) {
      return new PresenterModule_AudioPopupPresenterFactory(module);
   }

   public static IAudioPopupPresenter audioPopupPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.audioPopupPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAudioPopupPresenter get() {
      return audioPopupPresenter(this.module);
   }
}
