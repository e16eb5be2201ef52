/*
 * Dagger provider for IInsideMsgService. get() delegates to the static insideMsgService(module),
 * so ServiceModule.insideMsgService() runs on every call. A null from that method is not passed
 * on: Preconditions.checkNotNull throws a NullPointerException with the message shown.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IInsideMsgService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_InsideMsgServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_InsideMsgServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_InsideMsgServiceFactory create(ServiceModule module) {
      return new ServiceModule_InsideMsgServiceFactory(module);
   }

   public static IInsideMsgService insideMsgService(ServiceModule module) {
      return Preconditions.checkNotNull(module.insideMsgService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IInsideMsgService get() {
      return insideMsgService(this.module);
   }
}
