/*
 * Adapts PresenterModule.turntablePresenter() to a javax.inject Provider so the component can ask
 * for an ITurntablePresenter on demand; create() and the constructor both only wrap the given
 * module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ITurntablePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ITurntablePresenter; each get() calls PresenterModule.turntablePresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_TurntablePresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_TurntablePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_TurntablePresenterFactory create(PresenterModule module) {
      return new PresenterModule_TurntablePresenterFactory(module);
   }

   public static ITurntablePresenter turntablePresenter(PresenterModule module) {
      // checkNotNull throws NullPointerException with this message if the module returns null, so
      // a caller never receives null.
      return Preconditions.checkNotNull(module.turntablePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ITurntablePresenter get() {
      // Delegates to the static method, which callers can also use without a factory instance.
      return turntablePresenter(this.module);
   }
}
