package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ILoginWxPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginWxActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginWxActivityMembersInjector implements MembersInjector<LoginWxActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginWxActivity instance) {
    }

    /**
     * routerService and loginWxPresenter are written directly, so they must stay non-private in
     * LoginWxActivity with these names and types.
     */
    public static void setRouterService(LoginWxActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginWxPresenter(LoginWxActivity instance,
            ILoginWxPresenter loginWxPresenter) {
        instance.loginWxPresenter = loginWxPresenter;
    }
}
