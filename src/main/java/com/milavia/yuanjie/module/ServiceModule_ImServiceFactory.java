/*
 * Dagger provider for IImService. Every get() runs the static imService(module), which in turn
 * calls ServiceModule.imService(). A null return fails fast with a NullPointerException from
 * Preconditions.checkNotNull. No caching happens here.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IImService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ImServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_ImServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ImServiceFactory create(ServiceModule module) {
      return new ServiceModule_ImServiceFactory(module);
   }

   public static IImService imService(ServiceModule module) {
      return Preconditions.checkNotNull(module.imService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IImService get() {
      return imService(this.module);
   }
}
