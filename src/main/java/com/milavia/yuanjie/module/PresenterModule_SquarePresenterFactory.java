package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISquarePresenter; each get() calls PresenterModule.squarePresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SquarePresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_SquarePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SquarePresenterFactory create(PresenterModule module) {
      return new PresenterModule_SquarePresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static ISquarePresenter squarePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.squarePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISquarePresenter get() {
      return squarePresenter(this.module);
   }
}
