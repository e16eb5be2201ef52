/*
 * Adapts ServiceModule.contactService() to a javax.inject Provider; create() and the constructor
 * both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IContactService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IContactService; each get() calls ServiceModule.contactService() again, so any
 * caching is the module's or component's concern.
 */
public final class ServiceModule_ContactServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_ContactServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ContactServiceFactory create(ServiceModule module) {
      return new ServiceModule_ContactServiceFactory(module);
   }

   public static IContactService contactService(ServiceModule module) {
      // ServiceModule.contactService() makes a new ContactServiceImpl each time; checkNotNull
      // throws NullPointerException with this message if it returns null.
      return Preconditions.checkNotNull(module.contactService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IContactService get() {
      // Delegates to the static method, so each get() yields a fresh instance.
      return contactService(this.module);
   }
}
