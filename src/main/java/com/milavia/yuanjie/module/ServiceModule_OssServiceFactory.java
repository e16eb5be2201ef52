/*
 * Dagger provider for IOssService. get() delegates to the static ossService(module), which calls
 * ServiceModule.ossService() on every request. A null result makes Preconditions.checkNotNull
 * throw a NullPointerException. No caching happens in this class.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IOssService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_OssServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_OssServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_OssServiceFactory create(ServiceModule module) {
      return new ServiceModule_OssServiceFactory(module);
   }

   public static IOssService ossService(ServiceModule module) {
      return Preconditions.checkNotNull(module.ossService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IOssService get() {
      return ossService(this.module);
   }
}
