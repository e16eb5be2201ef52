/*
 * Sets LoginPwdActivity's presenter and router service through two static setters, each a single
 * direct field write, while injectMembers performs no injection. The setters may run in either
 * order, but both must run before the activity uses the fields.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ILoginPwdPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

public final class LoginPwdActivityInjector implements MembersInjector<LoginPwdActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginPwdActivity instance) {
    }

    public static void setLoginPwdPresenter(LoginPwdActivity instance, ILoginPwdPresenter loginPwdPresenter) {
        instance.loginPwdPresenter = loginPwdPresenter;
    }

    public static void setRouterService(LoginPwdActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
