/*
 * Provides an ICloseFriendsPresenter, taken from PresenterModule.interactPresenter(), through the
 * javax.inject Provider interface with a null check on the result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICloseFriendsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICloseFriendsPresenter; each get() calls PresenterModule.interactPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_InteractPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_InteractPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_InteractPresenterFactory create(PresenterModule module) {
      return new PresenterModule_InteractPresenterFactory(module);
   }

   /**
    * The name follows PresenterModule.interactPresenter(), while the value is typed
    * ICloseFriendsPresenter; a null from the module throws NullPointerException with the message
    * below.
    */
   public static ICloseFriendsPresenter interactPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.interactPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Narrowed return type over Provider's Object.
    */
   @Override
   public ICloseFriendsPresenter get() {
      return interactPresenter(this.module);
   }
}
