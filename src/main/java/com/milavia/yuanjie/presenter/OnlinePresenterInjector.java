package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of OnlinePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class OnlinePresenterInjector implements MembersInjector<OnlinePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(OnlinePresenter instance) {
    }

    /**
     * This is a direct write, so loginService in OnlinePresenter must stay non-private, with both
     * classes in one package.
     */
    public static void setLoginService(OnlinePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(OnlinePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * The field's declared type must be IOssService or a supertype, or this assignment stops
     * compiling.
     */
    public static void setOssService(OnlinePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(OnlinePresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
