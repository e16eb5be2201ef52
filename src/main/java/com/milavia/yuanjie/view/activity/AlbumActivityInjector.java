package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IAlbumPresenter;

import dagger.MembersInjector;

/**
 * Static setter that assigns the album presenter field.
 */
public final class AlbumActivityInjector implements MembersInjector<AlbumActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AlbumActivity instance) {
    }


    public static void setAlbumPresenter(AlbumActivity instance, IAlbumPresenter albumPresenter) {
        instance.albumPresenter = albumPresenter;
    }
}
