/*
 * Injects LoginPhoneActivity's presenter, router, web API client and two login-service fields
 * through static setters, leaving injectMembers empty. The presenter can be set under two names
 * that end in one assignment, so the later call wins.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.ILoginPhonePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class LoginPhoneActivityInjector implements MembersInjector<LoginPhoneActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginPhoneActivity instance) {
    }


    public static void setLoginPhonePresenter(LoginPhoneActivity instance, ILoginPhonePresenter loginPhonePresenter) {
        instance.loginPhonePresenter = loginPhonePresenter;
    }

    /**
     * loginService and loginServiceImpl share the type ILoginService, so the compiler cannot catch
     * a swapped call. This setter writes only loginService, and setLoginServiceImpl below writes
     * the other field.
     */
    public static void setLoginService(LoginPhoneActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setLoginServiceImpl(LoginPhoneActivity instance,
                                           ILoginService loginServiceImpl) {
        instance.loginServiceImpl = loginServiceImpl;
    }

    public static void setRouterService(LoginPhoneActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setWebApi(LoginPhoneActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * The name DaggerAppComponent calls; same as setLoginPhonePresenter.
     */
    public static void setPhoneLoginPresenter(LoginPhoneActivity instance,
            ILoginPhonePresenter phoneLoginPresenter) {
        // Delegates instead of assigning, so loginPhonePresenter keeps one write site.
        setLoginPhonePresenter(instance, phoneLoginPresenter);
    }
}
