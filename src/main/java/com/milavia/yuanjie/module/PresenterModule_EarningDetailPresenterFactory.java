/*
 * Wraps PresenterModule.earningDetailPresenter() in a Provider for IEarningDetailPresenter, with
 * the module as its single final field.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IEarningDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IEarningDetailPresenter; each get() calls PresenterModule.earningDetailPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_EarningDetailPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Stores the module without checks; a null here only fails once get() calls into it.
    */
   public PresenterModule_EarningDetailPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_EarningDetailPresenterFactory create(PresenterModule module) {
      return new PresenterModule_EarningDetailPresenterFactory(module);
   }

   /**
    * Static accessor shared by get(); checkNotNull throws NullPointerException with this message
    * if the module supplies null.
    */
   public static IEarningDetailPresenter earningDetailPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.earningDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IEarningDetailPresenter get() {
      return earningDetailPresenter(this.module);
   }
}
