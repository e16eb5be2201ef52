package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * ChargeSettingPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class ChargeSettingPresenterMembersInjector
        implements MembersInjector<ChargeSettingPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeSettingPresenter instance) {
    }

    /**
     * Assigns the field directly, so loginService must stay visible to this package; making it
     * private breaks this setter.
     */
    public static void setLoginService(ChargeSettingPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves webApi as the presenter set it, because injectMembers assigns
     * nothing.
     */
    public static void setWebApi(ChargeSettingPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
