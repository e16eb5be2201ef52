package com.milavia.yuanjie.view.fatematching;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of FateMatchingActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class FateMatchingActivityMembersInjector
        implements MembersInjector<FateMatchingActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FateMatchingActivity instance) {
    }

    /**
     * Plain field writes: the activity's injected fields must stay non-private and keep these
     * names, or this class stops compiling.
     */
    public static void setRouterService(FateMatchingActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setImService(FateMatchingActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(FateMatchingActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(FateMatchingActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setCheckService(FateMatchingActivity instance, ICheckService checkService) {
        // A field is set only when DaggerAppComponent calls its setter; injectMembers sets none of
        // them.
        instance.checkService = checkService;
    }

    public static void setOssService(FateMatchingActivity instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
