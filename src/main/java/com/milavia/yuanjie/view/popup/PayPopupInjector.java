package com.milavia.yuanjie.view.popup;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IPayPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAlipayService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PayPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class PayPopupInjector implements MembersInjector<PayPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PayPopup instance) {
    }

    /**
     * This writes the field directly, so the name must match the PayPopup field.
     */
    public static void setPayPresenter(PayPopup instance, IPayPresenter payPresenter) {
        instance.payPresenter = payPresenter;
    }

    /**
     * Same rule for routerService.
     */
    public static void setRouterService(PayPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Same rule for loginService.
     */
    public static void setLoginService(PayPopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Same rule for wxService.
     */
    public static void setWxService(PayPopup instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    /**
     * Same rule for alipayService.
     */
    public static void setAlipayService(PayPopup instance, IAlipayService alipayService) {
        instance.alipayService = alipayService;
    }

    /**
     * Same rule for webApi.
     */
    public static void setWebApi(PayPopup instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
