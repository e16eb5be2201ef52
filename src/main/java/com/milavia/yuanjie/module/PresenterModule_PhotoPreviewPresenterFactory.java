/*
 * Turns PresenterModule.photoPreviewPresenter() into a Provider of IPhotoPreviewPresenter; get()
 * forwards the stored module to the static method, which rejects a null result.
 */
package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IPhotoPreviewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IPhotoPreviewPresenter; each get() calls PresenterModule.photoPreviewPresenter()
 * again, so every call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_PhotoPreviewPresenterFactory implements Provider {
   private final PresenterModule module;

   public PresenterModule_PhotoPreviewPresenterFactory(PresenterModule module) {
      // No null check on the module; a null one only fails, with NullPointerException, once get()
      // runs.
      this.module = module;
   }

   public static PresenterModule_PhotoPreviewPresenterFactory create(PresenterModule module) {
      return new PresenterModule_PhotoPreviewPresenterFactory(module);
   }

   public static IPhotoPreviewPresenter photoPreviewPresenter(PresenterModule module) {
      // A null from the module becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(module.photoPreviewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IPhotoPreviewPresenter get() {
      return photoPreviewPresenter(this.module);
   }
}
