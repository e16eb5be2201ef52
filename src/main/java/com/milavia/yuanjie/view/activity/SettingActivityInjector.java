package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SettingActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SettingActivityInjector implements MembersInjector<SettingActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SettingActivity instance) {
    }

    /**
     * Assigns the field directly, so each field set here must stay visible to this package; making
     * one private in SettingActivity stops this file from compiling.
     */
    public static void setLoginService(SettingActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(SettingActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setSettingPresenter(SettingActivity instance,
            ISettingPresenter settingPresenter) {
        instance.settingPresenter = settingPresenter;
    }

    public static void setNotificationService(SettingActivity instance,
            INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    /**
     * A null argument is stored as is and only surfaces when SettingActivity uses the field.
     */
    public static void setCheckService(SettingActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
