package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IRandomPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IRandomPresenter; each get() calls PresenterModule.randomPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_RandomPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_RandomPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_RandomPresenterFactory create(PresenterModule module) {
      return new PresenterModule_RandomPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static IRandomPresenter randomPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.randomPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRandomPresenter get() {
      return randomPresenter(this.module);
   }
}
