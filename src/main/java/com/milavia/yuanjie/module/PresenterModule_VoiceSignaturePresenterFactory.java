/*
 * Adapts PresenterModule.voiceSignaturePresenter() to a javax.inject Provider so the component can
 * ask for an IVoiceSignaturePresenter on demand; create() and the constructor both only wrap the
 * given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IVoiceSignaturePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IVoiceSignaturePresenter; each get() calls PresenterModule.voiceSignaturePresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_VoiceSignaturePresenterFactory implements Provider {
   /**
    * Fixed at construction; every get() asks this same module.
    */
   private final PresenterModule module;

   public PresenterModule_VoiceSignaturePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_VoiceSignaturePresenterFactory create(PresenterModule module) {
      return new PresenterModule_VoiceSignaturePresenterFactory(module);
   }

   public static IVoiceSignaturePresenter voiceSignaturePresenter(PresenterModule module) {
      // If the module returns null, checkNotNull throws NullPointerException with this message, so
      // no caller sees null.
      return Preconditions.checkNotNull(module.voiceSignaturePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IVoiceSignaturePresenter get() {
      return voiceSignaturePresenter(this.module);
   }
}
