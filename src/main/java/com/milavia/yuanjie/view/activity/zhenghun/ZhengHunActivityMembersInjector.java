package com.milavia.yuanjie.view.activity.zhenghun;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ZhengHunActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ZhengHunActivityMembersInjector implements MembersInjector<ZhengHunActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ZhengHunActivity instance) {
    }

    /**
     * Four independent setters, callable in any order. Each writes its field directly, so
     * routerService, imService, webApi and loginService must stay non-private and visible from
     * this package.
     */
    public static void injectRouterService(ZhengHunActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void injectImService(ZhengHunActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void injectWebApi(ZhengHunActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void injectLoginService(ZhengHunActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
