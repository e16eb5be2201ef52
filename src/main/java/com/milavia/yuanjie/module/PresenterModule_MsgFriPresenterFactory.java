package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IMsgFriPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IMsgFriPresenter; each get() calls PresenterModule.msgFriPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_MsgFriPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * A null module is not rejected here; it fails with NullPointerException on the first get().
    */
   public PresenterModule_MsgFriPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_MsgFriPresenterFactory create(PresenterModule module) {
      return new PresenterModule_MsgFriPresenterFactory(module);
   }

   /**
    * Static so the module alone suffices; get() routes through here, so both paths share one null
    * check.
    */
   public static IMsgFriPresenter msgFriPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.msgFriPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IMsgFriPresenter get() {
      return msgFriPresenter(this.module);
   }
}
