/*
 * Exposes PresenterModule.guardListPresenter() through the javax.inject Provider interface, with a
 * null check on each value the module returns.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IGuardListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IGuardListPresenter; each get() calls PresenterModule.guardListPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_GuardListPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_GuardListPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Does nothing beyond the public constructor.
    */
   public static PresenterModule_GuardListPresenterFactory create(PresenterModule module) {
      return new PresenterModule_GuardListPresenterFactory(module);
   }

   /**
    * Static so a caller holding only the module can get a checked presenter; a null from the
    * module is turned into a NullPointerException here.
    */
   public static IGuardListPresenter guardListPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.guardListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IGuardListPresenter get() {
      return guardListPresenter(this.module);
   }
}
