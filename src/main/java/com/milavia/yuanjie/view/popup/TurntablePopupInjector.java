package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.ITurntablePresenter;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TurntablePopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class TurntablePopupInjector implements MembersInjector<TurntablePopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TurntablePopup instance) {
    }

    /**
     * Writes the lateinit field directly, which Java can reach only while turntablePresenter stays
     * a non-private lateinit var.
     */
    public static void setTurntablePresenter(TurntablePopup instance,
            ITurntablePresenter turntablePresenter) {
        instance.turntablePresenter = turntablePresenter;
    }

    /**
     * Same rule: loginService must stay a non-private lateinit var for this assignment to compile.
     */
    public static void setLoginService(TurntablePopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
