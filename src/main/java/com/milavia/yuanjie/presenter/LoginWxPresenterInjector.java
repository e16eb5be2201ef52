package com.milavia.yuanjie.presenter;

import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginWxPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginWxPresenterInjector implements MembersInjector<LoginWxPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginWxPresenter instance) {
    }

    public static void setLoginService(LoginWxPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWxService(LoginWxPresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
