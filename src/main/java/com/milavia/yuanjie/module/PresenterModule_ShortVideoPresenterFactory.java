/*
 * Wraps PresenterModule so a dependency graph can obtain an IShortVideoPresenter via get(), which
 * forwards the stored module to the static shortVideoPresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IShortVideoPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IShortVideoPresenter; each get() calls PresenterModule.shortVideoPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ShortVideoPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ShortVideoPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ShortVideoPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ShortVideoPresenterFactory(module);
   }

   public static IShortVideoPresenter shortVideoPresenter(PresenterModule module) {
      // Usable without a factory instance; a null from the module throws NullPointerException
      // carrying the message.
      return Preconditions.checkNotNull(module.shortVideoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IShortVideoPresenter get() {
      // Delegates with the module captured at construction.
      return shortVideoPresenter(this.module);
   }
}
