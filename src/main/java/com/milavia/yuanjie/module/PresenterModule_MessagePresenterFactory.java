package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMessagePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMessagePresenter; each get() calls PresenterModule.messagePresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MessagePresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MessagePresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MessagePresenterFactory create(PresenterModule module) {
      return new PresenterModule_MessagePresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMessagePresenter messagePresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.messagePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMessagePresenter get() {
      return messagePresenter(this.module);
   }
}
