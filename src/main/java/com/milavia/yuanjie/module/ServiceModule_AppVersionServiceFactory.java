/*
 * Adapts ServiceModule.appVersionService() to a javax.inject Provider; create() and the
 * constructor both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IAppVersionService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAppVersionService; each get() calls ServiceModule.appVersionService() again, so any
 * caching is the module's or component's concern.
 */
public final class ServiceModule_AppVersionServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_AppVersionServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_AppVersionServiceFactory create(ServiceModule module) {
      return new ServiceModule_AppVersionServiceFactory(module);
   }

   public static IAppVersionService appVersionService(ServiceModule module) {
      // ServiceModule.appVersionService() builds a new AppVersionServiceImpl per call; a null
      // result would make checkNotNull throw NullPointerException with this message.
      return Preconditions.checkNotNull(module.appVersionService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAppVersionService get() {
      // Same result as the static method with this factory's module, so each call yields a fresh
      // instance.
      return appVersionService(this.module);
   }
}
