/*
 * Writes each dependency of AccountSecurityActicity straight into the matching field, one static
 * setter per dependency, while injectMembers leaves the instance untouched. Whatever wires the
 * activity has to call each needed setter itself, after the object exists and before the activity
 * reads that field. Order among the setters does not matter, since each touches one distinct
 * field.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;

import dagger.MembersInjector;

public final class AccountSecurityActivityInjector
        implements MembersInjector<AccountSecurityActicity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AccountSecurityActicity instance) {
    }

    /**
     * Plain assignment with no null check: null clears the field, and a second call replaces the
     * first value.
     */
    public static void setCheckService(AccountSecurityActicity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLoginService(AccountSecurityActicity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setNotificationService(AccountSecurityActicity instance,
                                              INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setRouterService(AccountSecurityActicity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setSettingPresenter(AccountSecurityActicity instance,
                                           ISettingPresenter settingPresenter) {
        instance.settingPresenter = settingPresenter;
    }
}
