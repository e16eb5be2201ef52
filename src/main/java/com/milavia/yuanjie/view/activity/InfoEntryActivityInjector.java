/*
 * Fills the injected fields of InfoEntryActivity: each static method writes one dependency
 * straight into the activity's field of the same name, and injectMembers itself leaves the
 * instance untouched. The writes go past any setter on the activity, so those fields must stay
 * non-private and visible from this package.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IInfoEntryPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of InfoEntryActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class InfoEntryActivityInjector implements MembersInjector<InfoEntryActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(InfoEntryActivity instance) {
    }

    public static void setLoginService(InfoEntryActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(InfoEntryActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(InfoEntryActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(InfoEntryActivity instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setRouterService(InfoEntryActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setConfigService(InfoEntryActivity instance, IConfigService configService) {
        instance.configService = configService;
    }

    /**
     * Takes the same ILoginService type as setLoginService; the caller decides whether
     * loginService and loginServiceImpl hold one object or two.
     */
    public static void setLoginServiceImpl(InfoEntryActivity instance,
            ILoginService loginServiceImpl) {
        instance.loginServiceImpl = loginServiceImpl;
    }

    public static void setInfoEntryPresenter(InfoEntryActivity instance,
            IInfoEntryPresenter infoEntryPresenter) {
        // Only assigns the reference; nothing here calls the presenter.
        instance.infoEntryPresenter = infoEntryPresenter;
    }
}
