package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMissionPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMissionPresenter; each get() calls PresenterModule.missionPresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MissionPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MissionPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MissionPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MissionPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMissionPresenter missionPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.missionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMissionPresenter get() {
      return missionPresenter(this.module);
   }
}
