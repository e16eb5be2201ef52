/*
 * Adapts PresenterModule to Provider for IRecommendPresenter: get() hands the stored module to the
 * static recommendPresenter method, which calls it and refuses null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IRecommendPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRecommendPresenter; each get() calls PresenterModule.recommendPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_RecommendPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_RecommendPresenterFactory(PresenterModule module) {
      // Not null-checked; a null module surfaces as NullPointerException on the first get().
      this.module = module;
   }

   public static PresenterModule_RecommendPresenterFactory create(PresenterModule module) {
      return new PresenterModule_RecommendPresenterFactory(module);
   }

   public static IRecommendPresenter recommendPresenter(PresenterModule module) {
      // A null from the module throws NullPointerException carrying this message.
      return Preconditions.checkNotNull(module.recommendPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRecommendPresenter get() {
      // Keeps no state of its own beyond the module.
      return recommendPresenter(this.module);
   }
}
