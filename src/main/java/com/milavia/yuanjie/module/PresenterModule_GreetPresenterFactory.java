package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IGreetPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IGreetPresenter; each get() calls PresenterModule.greetPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_GreetPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_GreetPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_GreetPresenterFactory create(PresenterModule module) {
      return new PresenterModule_GreetPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IGreetPresenter greetPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.greetPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IGreetPresenter get() {
      return greetPresenter(this.module);
   }
}
