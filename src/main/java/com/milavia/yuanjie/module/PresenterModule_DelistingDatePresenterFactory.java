/*
 * Supplies IDelistingDatePresenter, whose interface comes from the view.delisting package rather
 * than the shared presenter interfaces, by delegating to a stored PresenterModule with a null
 * check.
 */
package com.milavia.yuanjie.module;

import com.milavia.yuanjie.view.delisting.IDelistingDatePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IDelistingDatePresenter; each get() calls PresenterModule.delistingDatePresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_DelistingDatePresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_DelistingDatePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_DelistingDatePresenterFactory create(PresenterModule module) {
      return new PresenterModule_DelistingDatePresenterFactory(module);
   }

   /**
    * A null return from module.delistingDatePresenter() makes this throw NullPointerException with
    * the given text instead of returning.
    */
   public static IDelistingDatePresenter delistingDatePresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.delistingDatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IDelistingDatePresenter get() {
      // Uses the field's module, so the result matches the static call.
      return delistingDatePresenter(this.module);
   }
}
