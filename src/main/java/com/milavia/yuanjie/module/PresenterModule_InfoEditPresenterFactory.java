package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IInfoEditPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IInfoEditPresenter; each get() calls PresenterModule.infoEditPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_InfoEditPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_InfoEditPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_InfoEditPresenterFactory create(PresenterModule module) {
      return new PresenterModule_InfoEditPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IInfoEditPresenter infoEditPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.infoEditPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IInfoEditPresenter get() {
      return infoEditPresenter(this.module);
   }
}
