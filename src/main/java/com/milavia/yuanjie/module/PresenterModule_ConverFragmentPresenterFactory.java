/*
 * Adapts PresenterModule.converFragmentPresenter() to the Provider interface so
 * IConverFragmentPresenter can be injected; the module is kept from construction onward.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IConverFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IConverFragmentPresenter; each get() calls PresenterModule.converFragmentPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ConverFragmentPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_ConverFragmentPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ConverFragmentPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ConverFragmentPresenterFactory(module);
   }

   /**
    * Throws NullPointerException carrying this message when the module method returns null, so a
    * null never reaches the caller.
    */
   public static IConverFragmentPresenter converFragmentPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.converFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IConverFragmentPresenter get() {
      // Resolves through the static method using the module held in the field.
      return converFragmentPresenter(this.module);
   }
}
