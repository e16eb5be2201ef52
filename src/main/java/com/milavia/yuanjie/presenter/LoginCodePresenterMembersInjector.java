package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginCodePresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginCodePresenterMembersInjector
        implements MembersInjector<LoginCodePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginCodePresenter instance) {
    }

    public static void setLoginService(LoginCodePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(LoginCodePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setImService(LoginCodePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWxService(LoginCodePresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
