/*
 * Adapts ServiceModule.conversationDbService() to a javax.inject Provider; create() and the
 * constructor both only wrap the given module.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.service.IConversationDbService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IConversationDbService; each get() calls ServiceModule.conversationDbService()
 * again, so any caching is the module's or component's concern.
 */
public final class ServiceModule_ConversationDbServiceFactory implements Provider {
   /**
    * Fixed at construction; every get() asks this same module.
    */
   private final ServiceModule module;

   public ServiceModule_ConversationDbServiceFactory(ServiceModule module) {
      this.module = module;
   }

   public static ServiceModule_ConversationDbServiceFactory create(ServiceModule module) {
      return new ServiceModule_ConversationDbServiceFactory(module);
   }

   public static IConversationDbService conversationDbService(ServiceModule module) {
      // The module builds a new ConversationDbService per call; checkNotNull throws
      // NullPointerException with this message if it returns null.
      return Preconditions.checkNotNull(module.conversationDbService(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IConversationDbService get() {
      // Same result as the static method with this factory's module.
      return conversationDbService(this.module);
   }
}
