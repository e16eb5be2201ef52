/*
 * Writes the presenter and router service into IncomeInfoDetailActivity via static setters, while
 * injectMembers does nothing. Two setters reach the same incomeDetailPresenter field, one directly
 * and one by forwarding, so calling both leaves the value from the later call.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

public final class IncomeInfoDetailActivityInjector
        implements MembersInjector<IncomeInfoDetailActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IncomeInfoDetailActivity instance) {
    }

    public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
                                                IIncomeInfoDetailPresenter incomeDetailPresenter) {
        instance.incomeDetailPresenter = incomeDetailPresenter;
    }

    public static void setRouterService(IncomeInfoDetailActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The name DaggerAppComponent calls; same as setIncomeDetailPresenter.
     */
    public static void setIncomeInfoDetailPresenter(IncomeInfoDetailActivity instance,
            IIncomeInfoDetailPresenter incomeInfoDetailPresenter) {
        // Forwarding keeps a single assignment site, so renaming the field only touches
        // setIncomeDetailPresenter and not this alias.
        setIncomeDetailPresenter(instance, incomeInfoDetailPresenter);
    }
}
