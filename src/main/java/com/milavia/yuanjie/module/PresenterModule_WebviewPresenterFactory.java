package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IWebviewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IWebviewPresenter; each get() calls PresenterModule.webviewPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_WebviewPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * Keeps the module as given. A null module is not caught here and fails with a
    * NullPointerException on the first get().
    */
   public PresenterModule_WebviewPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_WebviewPresenterFactory create(PresenterModule module) {
      return new PresenterModule_WebviewPresenterFactory(module);
   }

   /**
    * Static, so a presenter can be built from the module without this Provider.
    */
   public static IWebviewPresenter webviewPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.webviewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IWebviewPresenter get() {
      return webviewPresenter(this.module);
   }
}
