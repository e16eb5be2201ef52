package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ILikePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ILikePresenter; each get() calls PresenterModule.likePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_LikePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_LikePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_LikePresenterFactory create(PresenterModule module) {
      return new PresenterModule_LikePresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static ILikePresenter likePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.likePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILikePresenter get() {
      return likePresenter(this.module);
   }
}
