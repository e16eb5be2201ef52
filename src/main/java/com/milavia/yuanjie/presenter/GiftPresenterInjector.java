package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GiftPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class GiftPresenterInjector implements MembersInjector<GiftPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GiftPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(GiftPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves imService untouched, because injectMembers assigns nothing.
     */
    public static void setImService(GiftPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's ossService object.
     */
    public static void setOssService(GiftPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Touches only webApi, so call order among these setters does not matter.
     */
    public static void setWebApi(GiftPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
