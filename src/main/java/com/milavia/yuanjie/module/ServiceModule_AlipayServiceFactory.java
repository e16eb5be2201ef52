/*
 * Adapts ServiceModule.alipayService() to a javax.inject Provider; create() and the constructor
 * both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IAlipayService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAlipayService; each get() calls ServiceModule.alipayService() again, so any caching
 * is the module's or component's concern.
 */
public final class ServiceModule_AlipayServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_AlipayServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_AlipayServiceFactory create(ServiceModule module) {
      return new ServiceModule_AlipayServiceFactory(module);
   }

   public static IAlipayService alipayService(ServiceModule module) {
      // The module builds a new AlipayServiceImpl on every call; checkNotNull throws
      // NullPointerException with this message if it ever returns null.
      return Preconditions.checkNotNull(module.alipayService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAlipayService get() {
      // Delegates to the static method, so each get() yields a fresh instance.
      return alipayService(this.module);
   }
}
