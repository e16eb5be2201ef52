package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginPhonePresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginPhonePresenterMembersInjector
        implements MembersInjector<LoginPhonePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginPhonePresenter instance) {
    }

    public static void setLoginService(LoginPhonePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(LoginPhonePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setOssService(LoginPhonePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setWebApi(LoginPhonePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
