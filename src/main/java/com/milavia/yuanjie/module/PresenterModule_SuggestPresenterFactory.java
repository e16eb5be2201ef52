package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ISuggestPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ISuggestPresenter; each get() calls PresenterModule.suggestPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_SuggestPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_SuggestPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_SuggestPresenterFactory create(PresenterModule module) {
      return new PresenterModule_SuggestPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static ISuggestPresenter suggestPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.suggestPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISuggestPresenter get() {
      return suggestPresenter(this.module);
   }
}
