package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WelcomePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class WelcomePresenterInjector implements MembersInjector<WelcomePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WelcomePresenter instance) {
    }

    /**
     * Writes the field directly, so WelcomePresenter.loginService must stay non-private within
     * this package.
     */
    public static void setLoginService(WelcomePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Each of these setters changes one field only, so their call order does not matter.
     */
    public static void setImService(WelcomePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * A null routerService is stored as given.
     */
    public static void setRouterService(WelcomePresenter instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Calling this twice keeps only the second wxService.
     */
    public static void setWxService(WelcomePresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    /**
     * Same access rule as the others: webApi must not be private.
     */
    public static void setWebApi(WelcomePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
