package com.milavia.yuanjie.view.activity.zhenghun;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PublishSearchActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PublishSearchActivityMembersInjector
        implements MembersInjector<PublishSearchActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PublishSearchActivity instance) {
    }

    /**
     * Five independent setters, one field each, which DaggerAppComponent may call in any order.
     * They write directly, so routerService, imService, webApi, ossService and loginService must
     * stay non-private and visible from this package. A skipped setter leaves its field at the
     * activity's own default.
     */
    public static void injectRouterService(PublishSearchActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void injectImService(PublishSearchActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void injectWebApi(PublishSearchActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void injectOssService(PublishSearchActivity instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void injectLoginService(PublishSearchActivity instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }
}
