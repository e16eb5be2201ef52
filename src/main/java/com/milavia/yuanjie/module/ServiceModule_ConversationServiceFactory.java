/*
 * Adapts ServiceModule.conversationService() to a javax.inject Provider; create() and the
 * constructor both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IConversationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IConversationService; each get() calls ServiceModule.conversationService() again, so
 * any caching is the module's or component's concern.
 */
public final class ServiceModule_ConversationServiceFactory implements Provider {
   private final ServiceModule module;

   public ServiceModule_ConversationServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ConversationServiceFactory create(ServiceModule module) {
      return new ServiceModule_ConversationServiceFactory(module);
   }

   public static IConversationService conversationService(ServiceModule module) {
      // Each module call constructs a new ConversationServiceImpl; a null result makes
      // checkNotNull throw NullPointerException with this message.
      return Preconditions.checkNotNull(module.conversationService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IConversationService get() {
      // Delegates to the static method, so each get() yields a fresh instance.
      return conversationService(this.module);
   }
}
