/*
 * Adapts PresenterModule.expendListPresenter() to the javax.inject Provider contract, checking the
 * module's result for null before handing it to whoever asks for an IExpendListPresenter.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IExpendListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IExpendListPresenter; each get() calls PresenterModule.expendListPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ExpendListPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ExpendListPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ExpendListPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ExpendListPresenterFactory(module);
   }

   /**
    * Shared by get() and by callers without a factory instance; a null result from the module
    * becomes a NullPointerException carrying the message below, so no null presenter escapes.
    */
   public static IExpendListPresenter expendListPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.expendListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IExpendListPresenter get() {
      return expendListPresenter(this.module);
   }
}
