package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IContactPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IContactPresenter; each get() calls PresenterModule.contactPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ContactPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_ContactPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ContactPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ContactPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IContactPresenter contactPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.contactPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IContactPresenter get() {
      return contactPresenter(this.module);
   }
}
