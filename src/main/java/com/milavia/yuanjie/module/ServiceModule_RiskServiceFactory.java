/*
 * Dagger provider for IRiskService. get() forwards to the static riskService(module), which calls
 * ServiceModule.riskService() every time. A null result raises a NullPointerException from
 * Preconditions.checkNotNull. create() only wraps a module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IRiskService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_RiskServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_RiskServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_RiskServiceFactory create(ServiceModule module) {
      return new ServiceModule_RiskServiceFactory(module);
   }

   public static IRiskService riskService(ServiceModule module) {
      return Preconditions.checkNotNull(module.riskService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRiskService get() {
      return riskService(this.module);
   }
}
