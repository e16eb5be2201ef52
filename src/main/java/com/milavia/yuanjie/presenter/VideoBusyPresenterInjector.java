package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of VideoBusyPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class VideoBusyPresenterInjector implements MembersInjector<VideoBusyPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(VideoBusyPresenter instance) {
    }

    /**
     * Writes the field directly, so VideoBusyPresenter.webApi must stay non-private within this
     * package.
     */
    public static void setWebApi(VideoBusyPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Changes loginService alone; no setter reads or depends on another field.
     */
    public static void setLoginService(VideoBusyPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Calling this twice keeps only the second ossService.
     */
    public static void setOssService(VideoBusyPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
