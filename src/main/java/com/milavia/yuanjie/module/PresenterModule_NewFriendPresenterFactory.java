/*
 * Adapts PresenterModule to Provider so a dependency graph gets an INewFriendPresenter from get(),
 * which routes through the static newFriendPresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.INewFriendPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for INewFriendPresenter; each get() calls PresenterModule.newFriendPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_NewFriendPresenterFactory implements Provider {
   /**
    * Kept for the factory's whole life; every get() asks this same module.
    */
   private final PresenterModule module;

   public PresenterModule_NewFriendPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_NewFriendPresenterFactory create(PresenterModule module) {
      return new PresenterModule_NewFriendPresenterFactory(module);
   }

   /**
    * Preconditions.checkNotNull throws NullPointerException with the message when the module
    * yields null, so this never returns null.
    */
   public static INewFriendPresenter newFriendPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.newFriendPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public INewFriendPresenter get() {
      return newFriendPresenter(this.module);
   }
}
