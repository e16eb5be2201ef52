/*
 * Lets a dependency graph obtain an IPersonalDetailPresenter through Provider.get(), which
 * forwards the stored PresenterModule to the static personalDetailPresenter method.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPersonalDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPersonalDetailPresenter; each get() calls PresenterModule.personalDetailPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PersonalDetailPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_PersonalDetailPresenterFactory(PresenterModule module) {
      // The module is not null-checked here; a null one fails with NullPointerException only when
      // get() first runs.
      this.module = module;
   }

   public static PresenterModule_PersonalDetailPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PersonalDetailPresenterFactory(module);
   }

   public static IPersonalDetailPresenter personalDetailPresenter(PresenterModule module) {
      // A null result from the module is turned into a NullPointerException carrying the message
      // instead of being returned.
      return Preconditions.checkNotNull(module.personalDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPersonalDetailPresenter get() {
      return personalDetailPresenter(this.module);
   }
}
