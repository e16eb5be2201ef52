/*
 * Adapts PresenterModule.videoPlayPresenter() to a javax.inject Provider so the component can ask
 * for an IVideoPlayPresenter on demand; create() and the constructor both only wrap the given
 * module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IVideoPlayPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IVideoPlayPresenter; each get() calls PresenterModule.videoPlayPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_VideoPlayPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_VideoPlayPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_VideoPlayPresenterFactory create(PresenterModule module) {
      return new PresenterModule_VideoPlayPresenterFactory(module);
   }

   public static IVideoPlayPresenter videoPlayPresenter(PresenterModule module) {
      // checkNotNull turns a null from the module into a NullPointerException with this message
      // rather than passing null on.
      return Preconditions.checkNotNull(module.videoPlayPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IVideoPlayPresenter get() {
      // Delegates to the static method, which needs no factory instance.
      return videoPlayPresenter(this.module);
   }
}
