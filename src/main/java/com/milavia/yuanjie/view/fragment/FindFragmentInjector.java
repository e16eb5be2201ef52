/*
 * Copies nine services into FindFragment, one static method per field, each doing a single
 * assignment. The methods keep no state and read nothing back, so they can be called in any order.
 * Each field is set only when its own setter runs, and a null argument is stored as given. The
 * MembersInjector method adds nothing, so a FindFragment gets its fields only through these
 * setters.
 */
package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IHomePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;
import com.beltavik.interfaces.service.IPopupService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of FindFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class FindFragmentInjector implements MembersInjector<FindFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FindFragment instance) {
    }

    public static void setConfigService(FindFragment instance, IConfigService configService) {
        instance.configService = configService;
    }

    /**
     * The one presenter among the nine; the other setters take services.
     */
    public static void setHomePresenter(FindFragment instance, IHomePresenter homePresenter) {
        instance.homePresenter = homePresenter;
    }

    public static void setRouterService(FindFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(FindFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setCheckService(FindFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setNotificationService(FindFragment instance,
            INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setAppVersionService(FindFragment instance,
            IAppVersionService appVersionService) {
        instance.appVersionService = appVersionService;
    }

    public static void setImService(FindFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setPopupService(FindFragment instance, IPopupService popupService) {
        instance.popupService = popupService;
    }
}
