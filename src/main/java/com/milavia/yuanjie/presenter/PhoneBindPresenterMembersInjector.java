package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PhoneBindPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PhoneBindPresenterMembersInjector
        implements MembersInjector<PhoneBindPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PhoneBindPresenter instance) {
    }

    /**
     * This is a direct field write, so imService must stay non-private and PhoneBindPresenter must
     * stay in this package.
     */
    public static void setImService(PhoneBindPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setOssService(PhoneBindPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setLoginService(PhoneBindPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The field's type must be IWxService or a supertype of it for this assignment to compile.
     */
    public static void setWxService(PhoneBindPresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    /**
     * Within this class, only this setter fills webApi.
     */
    public static void setWebApi(PhoneBindPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
