package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters for the income detail presenter and the router service.
 */
public final class IncomeInfoDetailActivityInjector
        implements MembersInjector<IncomeInfoDetailActivity>
{

    public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
                                                IIncomeInfoDetailPresenter incomeDetailPresenter) {
        instance.incomeDetailPresenter = incomeDetailPresenter;
    }

    public static void setRouterService(IncomeInfoDetailActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
