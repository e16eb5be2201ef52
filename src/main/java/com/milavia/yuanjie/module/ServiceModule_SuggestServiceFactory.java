/*
 * Dagger provider for ISuggestService. Each get() goes through the static suggestService(module),
 * which asks ServiceModule.suggestService() for its result every time. If that result is null,
 * Preconditions.checkNotNull throws a NullPointerException.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.ISuggestService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_SuggestServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_SuggestServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_SuggestServiceFactory create(ServiceModule module) {
      return new ServiceModule_SuggestServiceFactory(module);
   }

   public static ISuggestService suggestService(ServiceModule module) {
      return Preconditions.checkNotNull(module.suggestService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ISuggestService get() {
      return suggestService(this.module);
   }
}
