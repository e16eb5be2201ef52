package com.milavia.yuanjie.view.freegold;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of FreeGoldCoinsActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class FreeGoldCoinsActivityInjector implements MembersInjector<FreeGoldCoinsActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FreeGoldCoinsActivity instance) {
    }

    /**
     * Each setter writes one field directly. A null argument is stored as null.
     */
    public static void setRouterService(FreeGoldCoinsActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The setters can be called in any order. A repeated call replaces the earlier value.
     */
    public static void setImService(FreeGoldCoinsActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(FreeGoldCoinsActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * All four fields must be set before the activity uses them in onCreate or later.
     */
    public static void setLoginService(FreeGoldCoinsActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
