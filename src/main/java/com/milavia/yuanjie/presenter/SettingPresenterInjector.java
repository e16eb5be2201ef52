package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SettingPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SettingPresenterInjector implements MembersInjector<SettingPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SettingPresenter instance) {
    }

    /**
     * Assigns loginService directly, so the field must stay non-private and in this package.
     */
    public static void setLoginService(SettingPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException here.
     */
    public static void setWebApi(SettingPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers leaves imService untouched until this setter is called.
     */
    public static void setImService(SettingPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
