package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAudioPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAudioPresenter; each get() calls PresenterModule.audioPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_AudioPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_AudioPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_AudioPresenterFactory create(PresenterModule module) {
      return new PresenterModule_AudioPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IAudioPresenter audioPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.audioPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAudioPresenter get() {
      return audioPresenter(this.module);
   }
}
