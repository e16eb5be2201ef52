/*
 * Assigns SettingNewMessageActivity's check, login, notification and router services and its
 * presenter through five static setters, with no work done in injectMembers. Each setter writes
 * one distinct field, so the calls are order-independent. A caller must invoke every setter whose
 * field the activity later reads.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingNewMessagePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;

import dagger.MembersInjector;

public final class SettingNewMessageActivityInjector
        implements MembersInjector<SettingNewMessageActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SettingNewMessageActivity instance) {
    }


    public static void setCheckService(SettingNewMessageActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLoginService(SettingNewMessageActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The INotificationService is stored in notificationService without a check, so a null
     * argument is kept as the field value.
     */
    public static void setNotificationService(SettingNewMessageActivity instance,
                                              INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setRouterService(SettingNewMessageActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * A repeat call simply replaces the stored presenter reference, and the earlier presenter is
     * not notified.
     */
    public static void setSettingNewMessagePresenter(SettingNewMessageActivity instance,
                                                     ISettingNewMessagePresenter settingNewMessagePresenter) {
        instance.settingNewMessagePresenter = settingNewMessagePresenter;
    }
}
