package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PhotoPreviewPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PhotoPreviewPresenterMembersInjector
        implements MembersInjector<PhotoPreviewPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PhotoPreviewPresenter instance) {
    }

    /**
     * Assigns webApi directly, so making that field private in PhotoPreviewPresenter breaks this
     * line.
     */
    public static void setWebApi(PhotoPreviewPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * A null instance throws NullPointerException here.
     */
    public static void setLoginService(PhotoPreviewPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * injectMembers leaves imService untouched, so it keeps its prior value until this setter
     * runs.
     */
    public static void setImService(PhotoPreviewPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
