package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.ISetWechatPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SetWechatActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SetWechatActivityMembersInjector implements MembersInjector<SetWechatActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SetWechatActivity instance) {
    }

    /**
     * Direct assignment needs the field to be non-private and in this package.
     */
    public static void setRouterService(SetWechatActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The four setters are independent of each other, so any call order leaves the same fields.
     */
    public static void setSetWechatPresenter(SetWechatActivity instance,
            ISetWechatPresenter setWechatPresenter) {
        instance.setWechatPresenter = setWechatPresenter;
    }

    /**
     * Passing null is accepted and stored as is.
     */
    public static void setWebApi(SetWechatActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(SetWechatActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
