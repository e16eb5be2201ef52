/*
 * Dagger provider for WebApi. get() calls the static webApi(module), which runs
 * WebApiModule.webApi() on every call, building a new client each time. A null result raises a
 * NullPointerException from Preconditions.checkNotNull.
 */
package com.milavia.yuanjie.module;

import com.beltavik.base.rest.WebApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebApiModule_WebApiFactory implements Provider {
   private final WebApiModule module;

   public WebApiModule_WebApiFactory(WebApiModule module) {
      this.module = module;
   }

   public static WebApiModule_WebApiFactory create(WebApiModule module) {
      return new WebApiModule_WebApiFactory(module);
   }

   public static WebApi webApi(WebApiModule module) {
      return Preconditions.checkNotNull(module.webApi(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public WebApi get() {
      return webApi(this.module);
   }
}
