package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IChargeService;
import com.beltavik.interfaces.service.IDiamondService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PayPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class PayPresenterInjector implements MembersInjector<PayPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PayPresenter instance) {
    }

    /**
     * Writes webApi directly, so the field must stay non-private and PayPresenter must stay in
     * this package.
     */
    public static void setWebApi(PayPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(PayPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setDiamondService(PayPresenter instance, IDiamondService diamondService) {
        instance.diamondService = diamondService;
    }

    /**
     * A null instance throws NullPointerException before the charge service is stored.
     */
    public static void setChargeService(PayPresenter instance, IChargeService chargeService) {
        instance.chargeService = chargeService;
    }

    /**
     * injectMembers leaves wxService untouched, so it holds its prior value until this runs.
     */
    public static void setWxService(PayPresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
