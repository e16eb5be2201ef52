/*
 * Forwards IInfoEntryPresenter requests from a javax.inject Provider to
 * PresenterModule.infoEntryPresenter(), guarding the result against null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IInfoEntryPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IInfoEntryPresenter; each get() calls PresenterModule.infoEntryPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_InfoEntryPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_InfoEntryPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   /**
    * Equivalent to the public constructor.
    */
   public static PresenterModule_InfoEntryPresenterFactory create(PresenterModule module) {
      return new PresenterModule_InfoEntryPresenterFactory(module);
   }

   /**
    * get() routes through this static method, so both paths apply the same null check; a null
    * result throws NullPointerException with the message below.
    */
   public static IInfoEntryPresenter infoEntryPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.infoEntryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IInfoEntryPresenter get() {
      return infoEntryPresenter(this.module);
   }
}
