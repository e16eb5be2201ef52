package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WechatNumberPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class WechatNumberPresenterInjector implements MembersInjector<WechatNumberPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WechatNumberPresenter instance) {
    }

    /**
     * Assigns WechatNumberPresenter.webApi directly, so that field must stay non-private for this
     * class to compile.
     */
    public static void setWebApi(WechatNumberPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Touches only loginService, so the two setters can run in either order.
     */
    public static void setLoginService(WechatNumberPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
