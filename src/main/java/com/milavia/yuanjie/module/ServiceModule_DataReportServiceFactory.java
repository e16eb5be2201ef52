/*
 * Dagger provider for IDataReportService. get() delegates to the static dataReportService(module),
 * which calls ServiceModule.dataReportService() again on every call. If that method returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the given message. create() only
 * wraps the module passed in.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IDataReportService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_DataReportServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_DataReportServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_DataReportServiceFactory create(ServiceModule module) {
      return new ServiceModule_DataReportServiceFactory(module);
   }

   public static IDataReportService dataReportService(ServiceModule module) {
      return Preconditions.checkNotNull(module.dataReportService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IDataReportService get() {
      return dataReportService(this.module);
   }
}
