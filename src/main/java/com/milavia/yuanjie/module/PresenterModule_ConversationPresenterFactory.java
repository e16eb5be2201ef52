/*
 * Serves IConversationPresenter to the injector by forwarding to one stored PresenterModule and
 * refusing null results from it.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IConversationPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IConversationPresenter; each get() calls PresenterModule.conversationPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_ConversationPresenterFactory implements Provider {
   /**
    * Assigned once in the constructor and read on each get(); the factory has no other state.
    */
   private final PresenterModule module;

   public PresenterModule_ConversationPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_ConversationPresenterFactory create(PresenterModule module) {
      return new PresenterModule_ConversationPresenterFactory(module);
   }

   /**
    * Static, so the value can be obtained from a module without building a factory; a null from
    * the module triggers NullPointerException.
    */
   public static IConversationPresenter conversationPresenter(PresenterModule module) {
      return Preconditions.checkNotNull(module.conversationPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IConversationPresenter get() {
      return conversationPresenter(this.module);
   }
}
