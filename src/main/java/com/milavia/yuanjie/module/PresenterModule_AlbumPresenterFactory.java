package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAlbumPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for IAlbumPresenter; each get() calls PresenterModule.albumPresenter() again, so every
 * call builds a new presenter; nothing here caches it.
 */
public final class PresenterModule_AlbumPresenterFactory implements Provider {
   private final PresenterModule module;

   /**
    * The module is stored unchecked, so a null one passes here and only throws
    * NullPointerException when get() first calls it.
    */
   public PresenterModule_AlbumPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static PresenterModule_AlbumPresenterFactory create(PresenterModule module) {
      return new PresenterModule_AlbumPresenterFactory(module);
   }

   /**
    * Callable without a factory instance; get() delegates here, so both paths share one null
    * check.
    */
   public static IAlbumPresenter albumPresenter(PresenterModule module) {
      // Throws NullPointerException when the module returns null, because the binding is not
      // marked @Nullable.
      return Preconditions.checkNotNull(module.albumPresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public IAlbumPresenter get() {
      return albumPresenter(this.module);
   }
}
