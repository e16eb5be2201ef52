/*
 * Adapts ServiceModule.chargeService() to a javax.inject Provider; create() and the constructor
 * both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IChargeService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IChargeService; each get() calls ServiceModule.chargeService() again, so any caching
 * is the module's or component's concern.
 */
public final class ServiceModule_ChargeServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_ChargeServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ChargeServiceFactory create(ServiceModule module) {
      return new ServiceModule_ChargeServiceFactory(module);
   }

   public static IChargeService chargeService(ServiceModule module) {
      // The module constructs a new ChargeServiceImpl for each call; checkNotNull throws
      // NullPointerException with this message if it returns null.
      return Preconditions.checkNotNull(module.chargeService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IChargeService get() {
      // Delegates to the static method, so each get() yields a fresh instance.
      return chargeService(this.module);
   }
}
