package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IChargeSettingPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargeSettingActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargeSettingActivityInjector implements MembersInjector<ChargeSettingActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeSettingActivity instance) {
    }

    /**
     * Writes the field directly, so loginService must stay visible within this package.
     */
    public static void setLoginService(ChargeSettingActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(ChargeSettingActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The field is named settingPresenter.
     */
    public static void setChargeSettingPresenter(ChargeSettingActivity instance,
            IChargeSettingPresenter chargeSettingPresenter) {
        // DaggerAppComponent calls the setter by this name. Renaming the field or the setter means
        // keeping the other in step by hand.
        instance.settingPresenter = chargeSettingPresenter;
    }
}
