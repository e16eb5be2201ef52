/*
 * Dagger provider for IPopupService, obtained through the module method named poputService. get()
 * calls the static poputService(module) on each request, and Preconditions.checkNotNull throws a
 * NullPointerException if the module returns null.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IPopupService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_PoputServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_PoputServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_PoputServiceFactory create(ServiceModule module) {
      return new ServiceModule_PoputServiceFactory(module);
   }

   public static IPopupService poputService(ServiceModule module) {
      return Preconditions.checkNotNull(module.poputService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPopupService get() {
      return poputService(this.module);
   }
}
