/*
 * Dagger provider for IFloatingWindowService. get() forwards to the static
 * floatingWindowService(module), which calls ServiceModule.floatingWindowService() on each
 * request. It rejects a null return with a NullPointerException carrying the message shown.
 * create() is just a factory for the provider.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IFloatingWindowService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_FloatingWindowServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_FloatingWindowServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_FloatingWindowServiceFactory create(ServiceModule module) {
      return new ServiceModule_FloatingWindowServiceFactory(module);
   }

   public static IFloatingWindowService floatingWindowService(ServiceModule module) {
      return Preconditions.checkNotNull(module.floatingWindowService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IFloatingWindowService get() {
      return floatingWindowService(this.module);
   }
}
