/*
 * Adapts ServiceModule.configService() to a javax.inject Provider; create() and the constructor
 * both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.base.IConfigService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IConfigService; each get() calls ServiceModule.configService() again, so any caching
 * is the module's or component's concern.
 */
public final class ServiceModule_ConfigServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_ConfigServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ConfigServiceFactory create(ServiceModule module) {
      return new ServiceModule_ConfigServiceFactory(module);
   }

   public static IConfigService configService(ServiceModule module) {
      // The module returns the AppContext's own config when it has one and otherwise falls back to
      // ConfigServiceImpl.getInstance_; a null result would throw NullPointerException.
      return Preconditions.checkNotNull(module.configService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IConfigService get() {
      // Delegates to the static method with this factory's module.
      return configService(this.module);
   }
}
