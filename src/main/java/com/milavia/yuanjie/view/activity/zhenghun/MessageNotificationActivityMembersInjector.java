package com.milavia.yuanjie.view.activity.zhenghun;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * MessageNotificationActivity, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class MessageNotificationActivityMembersInjector
        implements MembersInjector<MessageNotificationActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessageNotificationActivity instance) {
    }

    /**
     * Five independent setters, one per field, which DaggerAppComponent may call in any order.
     * Each writes directly, so routerService, imService, webApi, loginService and ossService must
     * stay non-private and visible from this package. A setter that is skipped leaves its field at
     * the activity's own default.
     */
    public static void injectRouterService(MessageNotificationActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void injectImService(MessageNotificationActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void injectWebApi(MessageNotificationActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void injectLoginService(MessageNotificationActivity instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void injectOssService(MessageNotificationActivity instance,
            IOssService ossService) {
        instance.ossService = ossService;
    }
}
