/*
 * Supplies WelcomeActivity with its login service, router service and presenter via three static
 * setters that each assign one field, while injectMembers is left empty. Wiring happens only
 * through these setters, which can run in any order but must finish before the activity reads the
 * fields.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IWelcomePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class WelcomeActivityInjector implements MembersInjector<WelcomeActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WelcomeActivity instance) {
    }

    public static void setLoginService(WelcomeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(WelcomeActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setWelcomePresenter(WelcomeActivity instance, IWelcomePresenter welcomePresenter) {
        instance.welcomePresenter = welcomePresenter;
    }
}
