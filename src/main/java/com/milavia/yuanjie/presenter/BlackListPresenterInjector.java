package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BlackListPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class BlackListPresenterInjector implements MembersInjector<BlackListPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BlackListPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(BlackListPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves webApi untouched, because injectMembers assigns nothing.
     */
    public static void setWebApi(BlackListPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's ossService object.
     */
    public static void setOssService(BlackListPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
