package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CommonSetActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class CommonSetActivityInjector implements MembersInjector<CommonSetActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CommonSetActivity instance) {
    }

    /**
     * Writes the field directly, so loginService must stay visible within this package.
     */
    public static void setLoginService(CommonSetActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(CommonSetActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Must run before CommonSetActivity reads settingPresenter. Its type is ISettingPresenter,
     * unlike the IChargeSettingPresenter of ChargeSettingActivity.
     */
    public static void setSettingPresenter(CommonSetActivity instance,
            ISettingPresenter settingPresenter) {
        instance.settingPresenter = settingPresenter;
    }
}
