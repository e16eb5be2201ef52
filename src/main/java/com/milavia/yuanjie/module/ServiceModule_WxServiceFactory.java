/*
 * Dagger provider for IWxService. get() delegates to the static wxService(module), which calls
 * ServiceModule.wxService() once per request. A null return is rejected with a
 * NullPointerException thrown by Preconditions.checkNotNull.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IWxService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_WxServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_WxServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_WxServiceFactory create(ServiceModule module) {
      return new ServiceModule_WxServiceFactory(module);
   }

   public static IWxService wxService(ServiceModule module) {
      return Preconditions.checkNotNull(module.wxService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IWxService get() {
      return wxService(this.module);
   }
}
