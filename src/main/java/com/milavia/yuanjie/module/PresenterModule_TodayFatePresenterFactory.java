/*
 * Lets a dependency graph obtain an ITodayFatePresenter from get(), which forwards the stored
 * PresenterModule to the static todayFatePresenter method and its null check.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.ITodayFatePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ITodayFatePresenter; each get() calls PresenterModule.todayFatePresenter() again, so
 * every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_TodayFatePresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_TodayFatePresenterFactory(PresenterModule module) {
      // The module is not null-checked here; a null one only fails, with NullPointerException,
      // when get() runs.
      this.module = module;
   }

   public static PresenterModule_TodayFatePresenterFactory create(PresenterModule module) {
      return new PresenterModule_TodayFatePresenterFactory(module);
   }

   public static ITodayFatePresenter todayFatePresenter(PresenterModule module) {
      // Null from the module becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(module.todayFatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ITodayFatePresenter get() {
      return todayFatePresenter(this.module);
   }
}
