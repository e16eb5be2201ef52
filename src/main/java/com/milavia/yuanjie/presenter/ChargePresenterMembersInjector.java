package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IChargeService;
import com.beltavik.interfaces.service.IDiamondService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargePresenterMembersInjector implements MembersInjector<ChargePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargePresenter instance) {
    }

    /**
     * Writes webApi directly, so that field must stay non-private and reachable from this package.
     */
    public static void setWebApi(ChargePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Skipping this call leaves loginService untouched, because injectMembers assigns nothing.
     */
    public static void setLoginService(ChargePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's diamondService object.
     */
    public static void setDiamondService(ChargePresenter instance, IDiamondService diamondService) {
        instance.diamondService = diamondService;
    }

    /**
     * Touches only chargeService, so call order among these setters does not matter.
     */
    public static void setChargeService(ChargePresenter instance, IChargeService chargeService) {
        instance.chargeService = chargeService;
    }

    /**
     * Static, so it needs no injector instance; it writes wxService alone.
     */
    public static void setWxService(ChargePresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
