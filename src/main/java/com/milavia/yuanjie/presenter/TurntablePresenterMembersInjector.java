package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TurntablePresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TurntablePresenterMembersInjector
        implements MembersInjector<TurntablePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TurntablePresenter instance) {
    }

    /**
     * Assigns TurntablePresenter.webApi directly, so that field must stay non-private for this
     * class in the same package to compile.
     */
    public static void setWebApi(TurntablePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Touches only loginService, so the setters can be called in either order.
     */
    public static void setLoginService(TurntablePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
