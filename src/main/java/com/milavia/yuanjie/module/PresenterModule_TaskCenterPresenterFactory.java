/*
 * Adapts PresenterModule to a Provider of ITaskCenterPresenter: get() hands the held module to the
 * static taskCenterPresenter method, which calls it and refuses a null result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ITaskCenterPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ITaskCenterPresenter; each get() calls PresenterModule.taskCenterPresenter() again,
 * so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_TaskCenterPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_TaskCenterPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_TaskCenterPresenterFactory create(PresenterModule module) {
      // Equivalent to the constructor; each call yields a separate factory around the given
      // module.
      return new PresenterModule_TaskCenterPresenterFactory(module);
   }

   public static ITaskCenterPresenter taskCenterPresenter(PresenterModule module) {
      // A null from the module throws NullPointerException carrying this message.
      return Preconditions.checkNotNull(module.taskCenterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ITaskCenterPresenter get() {
      return taskCenterPresenter(this.module);
   }
}
