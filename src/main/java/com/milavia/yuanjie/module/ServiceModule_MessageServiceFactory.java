/*
 * Dagger provider for IMessageService. get() calls the static messageService(module), which
 * invokes ServiceModule.messageService() each time it is asked. Preconditions.checkNotNull throws
 * a NullPointerException if that result is null. create() only wraps the module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IMessageService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_MessageServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_MessageServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_MessageServiceFactory create(ServiceModule module) {
      return new ServiceModule_MessageServiceFactory(module);
   }

   public static IMessageService messageService(ServiceModule module) {
      return Preconditions.checkNotNull(module.messageService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMessageService get() {
      return messageService(this.module);
   }
}
