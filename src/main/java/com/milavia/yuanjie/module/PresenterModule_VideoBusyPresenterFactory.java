/*
 * Adapts PresenterModule.videoBusyPresenter() to a javax.inject Provider so the component can ask
 * for an IVideoBusyPresenter on demand; create() and the constructor both only wrap the given
 * module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IVideoBusyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IVideoBusyPresenter; each get() calls PresenterModule.videoBusyPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_VideoBusyPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_VideoBusyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_VideoBusyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_VideoBusyPresenterFactory(module);
   }

   public static IVideoBusyPresenter videoBusyPresenter(PresenterModule module) {
      // A null result from the module becomes a NullPointerException carrying this message, so a
      // caller never receives null.
      return Preconditions.checkNotNull(module.videoBusyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IVideoBusyPresenter get() {
      // Same result as calling the static method with this factory's module.
      return videoBusyPresenter(this.module);
   }
}
