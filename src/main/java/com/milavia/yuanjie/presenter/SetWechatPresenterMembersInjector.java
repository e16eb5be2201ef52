package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SetWechatPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class SetWechatPresenterMembersInjector
        implements MembersInjector<SetWechatPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SetWechatPresenter instance) {
    }

    /**
     * Writes webApi directly, so it must stay non-private with both classes in one package.
     */
    public static void setWebApi(SetWechatPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers leaves loginService as it was until this setter runs.
     */
    public static void setLoginService(SetWechatPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
