package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IWelcomePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IWelcomePresenter; each get() calls PresenterModule.welcomePresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_WelcomePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Keeps the module as given. A null module is not caught here and fails with a
    * NullPointerException on the first get().
    */
   public PresenterModule_WelcomePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_WelcomePresenterFactory create(PresenterModule module) {
      return new PresenterModule_WelcomePresenterFactory(module);
   }

   /**
    * Static, so a presenter can be built from the module without this Provider.
    */
   public static IWelcomePresenter welcomePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.welcomePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IWelcomePresenter get() {
      return welcomePresenter(this.module);
   }
}
