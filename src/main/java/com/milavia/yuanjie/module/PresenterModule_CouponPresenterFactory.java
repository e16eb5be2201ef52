package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ICouponPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICouponPresenter; each get() calls PresenterModule.couponPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_CouponPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_CouponPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_CouponPresenterFactory create(PresenterModule module) {
      return new PresenterModule_CouponPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static ICouponPresenter couponPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.couponPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICouponPresenter get() {
      return couponPresenter(this.module);
   }
}
