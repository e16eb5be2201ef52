/*
 * Supplies ExchangeCrystalActivity with its check, login and router services and its presenter,
 * one static setter per field, each a direct assignment. The MembersInjector entry point does no
 * work, so wiring depends entirely on a caller invoking these setters. Each setter writes a
 * distinct field, so the calls can run in any order.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IExchangeCrystalPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class ExchangeCrystalActivityInjector
        implements MembersInjector<ExchangeCrystalActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExchangeCrystalActivity instance) {
    }


    public static void setCheckService(ExchangeCrystalActivity instance,
                                       ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * Stores the presenter as given, and calling again replaces the earlier reference.
     */
    public static void setExchangeCrystalPresenter(ExchangeCrystalActivity instance,
                                                   IExchangeCrystalPresenter exchangeCrystalPresenter) {
        instance.exchangeCrystalPresenter = exchangeCrystalPresenter;
    }

    public static void setLoginService(ExchangeCrystalActivity instance,
                                       ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(ExchangeCrystalActivity instance,
                                        IRouterService routerService) {
        instance.routerService = routerService;
    }
}
