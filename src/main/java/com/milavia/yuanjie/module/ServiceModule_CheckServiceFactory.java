/*
 * Adapts ServiceModule.checkService() to a javax.inject Provider; create() and the constructor
 * both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.ICheckService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for ICheckService; each get() calls ServiceModule.checkService() again, so any caching
 * is the module's or component's concern.
 */
public final class ServiceModule_CheckServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_CheckServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_CheckServiceFactory create(ServiceModule module) {
      return new ServiceModule_CheckServiceFactory(module);
   }

   public static ICheckService checkService(ServiceModule module) {
      // Each module call builds a new CheckServiceImpl; checkNotNull throws NullPointerException
      // with this message if the module returns null.
      return Preconditions.checkNotNull(module.checkService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ICheckService get() {
      // Delegates to the static method, so each get() yields a fresh instance.
      return checkService(this.module);
   }
}
