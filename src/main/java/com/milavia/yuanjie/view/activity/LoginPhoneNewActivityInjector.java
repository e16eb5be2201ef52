/*
 * Mirrors the phone-login wiring for LoginPhoneNewActivity: static setters assign the presenter,
 * router, WebApi and two separate ILoginService fields, and injectMembers itself writes nothing.
 * setPhoneLoginPresenter is an alias that forwards to setLoginPhonePresenter, so both paths land
 * on the same field.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.ILoginPhonePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class LoginPhoneNewActivityInjector implements MembersInjector<LoginPhoneNewActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginPhoneNewActivity instance) {
    }


    public static void setLoginPhonePresenter(LoginPhoneNewActivity instance, ILoginPhonePresenter loginPhonePresenter) {
        instance.loginPhonePresenter = loginPhonePresenter;
    }

    public static void setLoginService(LoginPhoneNewActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Targets loginServiceImpl, which is distinct from loginService even though both hold an
     * ILoginService. Passing the same object to both setters is allowed and makes the two fields
     * share one reference.
     */
    public static void setLoginServiceImpl(LoginPhoneNewActivity instance,
                                           ILoginService loginServiceImpl) {
        instance.loginServiceImpl = loginServiceImpl;
    }

    public static void setRouterService(LoginPhoneNewActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Stored without a null check, so null replaces any existing client.
     */
    public static void setWebApi(LoginPhoneNewActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * The name DaggerAppComponent calls; same as setLoginPhonePresenter.
     */
    public static void setPhoneLoginPresenter(LoginPhoneNewActivity instance,
            ILoginPhonePresenter phoneLoginPresenter) {
        setLoginPhonePresenter(instance, phoneLoginPresenter);
    }
}
