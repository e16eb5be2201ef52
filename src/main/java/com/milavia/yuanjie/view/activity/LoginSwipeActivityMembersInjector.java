/*
 * Fills the injected fields of a LoginSwipeActivity from outside the class. Eight static methods
 * each assign one argument to the matching field of the given instance. Because injectMembers is
 * empty, a field stays unset until its setter is called.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.ILoginCodePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginSwipeActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginSwipeActivityMembersInjector
        implements MembersInjector<LoginSwipeActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginSwipeActivity instance) {
    }

    /**
     * Writes the field directly, so the field must stay visible from this package; a null argument
     * is stored unchanged.
     */
    public static void setWxService(LoginSwipeActivity instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    public static void setConfigService(LoginSwipeActivity instance, IConfigService configService) {
        instance.configService = configService;
    }

    public static void setLoginCodePresenter(LoginSwipeActivity instance,
            ILoginCodePresenter loginCodePresenter) {
        instance.loginCodePresenter = loginCodePresenter;
    }

    public static void setAppVersionService(LoginSwipeActivity instance,
            IAppVersionService appVersionService) {
        instance.appVersionService = appVersionService;
    }

    /**
     * The setters are independent of each other, so the order in which the caller invokes them
     * does not matter.
     */
    public static void setRouterService(LoginSwipeActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setImService(LoginSwipeActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(LoginSwipeActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Replacing a service later changes only this field; nothing already built from the old value
     * is touched here.
     */
    public static void setLoginService(LoginSwipeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
