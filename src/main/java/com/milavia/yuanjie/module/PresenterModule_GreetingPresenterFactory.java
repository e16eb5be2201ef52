package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IGreetingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IGreetingPresenter; each get() calls PresenterModule.greetingPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_GreetingPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_GreetingPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_GreetingPresenterFactory create(PresenterModule module) {
      return new PresenterModule_GreetingPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IGreetingPresenter greetingPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.greetingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IGreetingPresenter get() {
      return greetingPresenter(this.module);
   }
}
