/*
 * Dagger provider for IRouterService, which comes from the router interfaces package. get() calls
 * the static routerService(module) on every request, and that method invokes
 * ServiceModule.routerService(). A null result raises a NullPointerException.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.router.IRouterService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_RouterServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_RouterServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_RouterServiceFactory create(ServiceModule module) {
      return new ServiceModule_RouterServiceFactory(module);
   }

   public static IRouterService routerService(ServiceModule module) {
      return Preconditions.checkNotNull(module.routerService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IRouterService get() {
      return routerService(this.module);
   }
}
