/*
 * Dagger provider for ILoginService. get() and the static loginService(module) both end in
 * ServiceModule.loginService(), which is called once per request. Its result must be non-null, or
 * Preconditions.checkNotNull throws a NullPointerException.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.ILoginService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_LoginServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_LoginServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_LoginServiceFactory create(ServiceModule module) {
      return new ServiceModule_LoginServiceFactory(module);
   }

   public static ILoginService loginService(ServiceModule module) {
      return Preconditions.checkNotNull(module.loginService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ILoginService get() {
      return loginService(this.module);
   }
}
