/*
 * Wires MomentActivity's check service, login service, presenter and router service through four
 * static setters, each assigning one field directly, while injectMembers is empty. A caller that
 * relies on injectMembers alone would leave all four fields unset by this class. The setters are
 * independent of each other and accept null.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IMomentPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class MomentActivityInjector implements MembersInjector<MomentActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MomentActivity instance) {
    }

    public static void setCheckService(MomentActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLoginService(MomentActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setMomentPresenter(MomentActivity instance, IMomentPresenter momentPresenter) {
        instance.momentPresenter = momentPresenter;
    }

    public static void setRouterService(MomentActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
