package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.INearbyPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for INearbyPresenter; each get() calls PresenterModule.nearbyPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_NearbyPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_NearbyPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_NearbyPresenterFactory create(PresenterModule module) {
      return new PresenterModule_NearbyPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static INearbyPresenter nearbyPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.nearbyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public INearbyPresenter get() {
      return nearbyPresenter(this.module);
   }
}
