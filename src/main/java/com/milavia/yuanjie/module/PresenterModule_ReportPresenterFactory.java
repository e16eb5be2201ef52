package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IReportPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IReportPresenter; each get() calls PresenterModule.reportPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ReportPresenterFactory implements Provider {
   /**
    * Never reassigned; a null module is not rejected here and only fails later, when get() calls
    * it.
    */
   private final PresenterModule module;

   public PresenterModule_ReportPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ReportPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ReportPresenterFactory(module);
   }

   /**
    * Static, so the module alone is enough to build one; get() routes through here too.
    */
   public static IReportPresenter reportPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.reportPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IReportPresenter get() {
      return reportPresenter(this.module);
   }
}
