package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BestPartnerActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class BestPartnerActivityMembersInjector
        implements MembersInjector<BestPartnerActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BestPartnerActivity instance) {
    }

    /**
     * Each setter writes one field directly, so every field named here must stay visible to this
     * package. A null instance throws NullPointerException.
     */
    public static void setRouterService(BestPartnerActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The six setters are independent, so their order does not matter, but all must run before
     * BestPartnerActivity uses any of these fields.
     */
    public static void setImService(BestPartnerActivity instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * webApi is stored as given, the same as the services.
     */
    public static void setWebApi(BestPartnerActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(BestPartnerActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(BestPartnerActivity instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setCheckService(BestPartnerActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
