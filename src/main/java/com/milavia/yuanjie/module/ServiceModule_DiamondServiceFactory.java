/*
 * Dagger provider for IDiamondService. Each get() goes through the static diamondService(module),
 * which asks ServiceModule.diamondService() for a fresh result every time. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException instead of being handed on.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IDiamondService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_DiamondServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_DiamondServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_DiamondServiceFactory create(ServiceModule module) {
      return new ServiceModule_DiamondServiceFactory(module);
   }

   public static IDiamondService diamondService(ServiceModule module) {
      return Preconditions.checkNotNull(module.diamondService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IDiamondService get() {
      return diamondService(this.module);
   }
}
