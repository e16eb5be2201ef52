package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AlbumPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class AlbumPresenterMembersInjector implements MembersInjector<AlbumPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AlbumPresenter instance) {
    }

    /**
     * Assigns the field directly, so AlbumPresenter's fields must stay visible to this package.
     * Renaming a field means changing its setter too.
     */
    public static void setLoginService(AlbumPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Each setter touches only one field, so the component may call them in any order.
     */
    public static void setOssService(AlbumPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setWebApi(AlbumPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
