package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IChargePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAlipayService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargeActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargeActivityMembersInjector implements MembersInjector<ChargeActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeActivity instance) {
    }

    /**
     * Writes the field directly, so chargePresenter must stay visible within this package; making
     * it private in ChargeActivity breaks this setter.
     */
    public static void setChargePresenter(ChargeActivity instance,
            IChargePresenter chargePresenter) {
        instance.chargePresenter = chargePresenter;
    }

    public static void setRouterService(ChargeActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(ChargeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWxService(ChargeActivity instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    public static void setAlipayService(ChargeActivity instance, IAlipayService alipayService) {
        instance.alipayService = alipayService;
    }

    /**
     * Every setter here has to run before ChargeActivity reads the field, which ChargeActivity_
     * takes to be done by the time super.onCreate returns.
     */
    public static void setWebApi(ChargeActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
