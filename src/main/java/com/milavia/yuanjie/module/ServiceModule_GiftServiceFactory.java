/*
 * Dagger provider for IGiftService. get() calls the static giftService(module), which invokes
 * ServiceModule.giftService() each time. Preconditions.checkNotNull turns a null result into a
 * NullPointerException. Nothing is cached in this class.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IGiftService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_GiftServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_GiftServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_GiftServiceFactory create(ServiceModule module) {
      return new ServiceModule_GiftServiceFactory(module);
   }

   public static IGiftService giftService(ServiceModule module) {
      return Preconditions.checkNotNull(module.giftService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IGiftService get() {
      return giftService(this.module);
   }
}
