/*
 * Dagger provider for INotificationService. Each get() reaches ServiceModule.notificationService()
 * through the static notificationService(module), so the module method runs on every call. A null
 * return is rejected with a NullPointerException raised by Preconditions.checkNotNull.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.INotificationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_NotificationServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_NotificationServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_NotificationServiceFactory create(ServiceModule module) {
      return new ServiceModule_NotificationServiceFactory(module);
   }

   public static INotificationService notificationService(ServiceModule module) {
      return Preconditions.checkNotNull(module.notificationService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public INotificationService get() {
      return notificationService(this.module);
   }
}
