package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IGiftPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GiftPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class GiftPopupInjector implements MembersInjector<GiftPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GiftPopup instance) {
    }

    /**
     * This writes the field directly, so the name must match the GiftPopup field.
     */
    public static void setLoginService(GiftPopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Same rule for routerService.
     */
    public static void setRouterService(GiftPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Same rule for giftPresenter.
     */
    public static void setGiftPresenter(GiftPopup instance, IGiftPresenter giftPresenter) {
        instance.giftPresenter = giftPresenter;
    }

    /**
     * Same rule for checkService.
     */
    public static void setCheckService(GiftPopup instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
