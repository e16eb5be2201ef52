package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IExitPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExitPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class ExitPopupInjector implements MembersInjector<ExitPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExitPopup instance) {
    }

    /**
     * This writes the field directly, so renaming exitPresenter in ExitPopup needs the same change
     * here.
     */
    public static void setExitPresenter(ExitPopup instance, IExitPresenter exitPresenter) {
        instance.exitPresenter = exitPresenter;
    }

    /**
     * Same rule for loginService: the name must match the ExitPopup field.
     */
    public static void setLoginService(ExitPopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Same rule for routerService: the name must match the ExitPopup field.
     */
    public static void setRouterService(ExitPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
