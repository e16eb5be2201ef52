/*
 * Assigns IncomeInfoActivity's check, login and router services and its presenter through static
 * setters, with injectMembers left empty. The presenter field incomePresenter has two entry
 * points, setIncomePresenter and setIncomeInfoPresenter. Both end in the same write, so whichever
 * runs last decides the stored presenter.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IIncomeInfoPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class IncomeInfoActivityInjector implements MembersInjector<IncomeInfoActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IncomeInfoActivity instance) {
    }


    public static void setCheckService(IncomeInfoActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * This is the sole writer of incomePresenter, and the alias below forwards here, so any change
     * to how the presenter is stored belongs in this method.
     */
    public static void setIncomePresenter(IncomeInfoActivity instance, IIncomeInfoPresenter incomePresenter) {
        instance.incomePresenter = incomePresenter;
    }

    public static void setLoginService(IncomeInfoActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(IncomeInfoActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The name DaggerAppComponent calls; same as setIncomePresenter.
     */
    public static void setIncomeInfoPresenter(IncomeInfoActivity instance,
            IIncomeInfoPresenter incomeInfoPresenter) {
        setIncomePresenter(instance, incomeInfoPresenter);
    }
}
