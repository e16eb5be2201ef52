package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IIncomeInfoDetailSettledPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * IncomeInfoDetailSettledActivity, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class IncomeInfoDetailSettledActivityMembersInjector
        implements MembersInjector<IncomeInfoDetailSettledActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IncomeInfoDetailSettledActivity instance) {
    }

    /**
     * The field is named incomeDetailSettledPresenter.
     */
    public static void setIncomeInfoDetailSettledPresenter(IncomeInfoDetailSettledActivity instance,
            IIncomeInfoDetailSettledPresenter incomeInfoDetailSettledPresenter) {
        // A direct field write, so the field must stay accessible from this package under this
        // exact name; renaming it breaks this setter.
        instance.incomeDetailSettledPresenter = incomeInfoDetailSettledPresenter;
    }

    public static void setRouterService(IncomeInfoDetailSettledActivity instance,
            IRouterService routerService) {
        // Same rule for routerService; nothing stops a null being stored.
        instance.routerService = routerService;
    }
}
