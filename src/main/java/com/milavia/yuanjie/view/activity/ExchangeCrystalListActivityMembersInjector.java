package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IExchangeCrystalListPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * ExchangeCrystalListActivity, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class ExchangeCrystalListActivityMembersInjector
        implements MembersInjector<ExchangeCrystalListActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExchangeCrystalListActivity instance) {
    }

    /**
     * Each setter assigns the field directly, so ExchangeCrystalListActivity must keep these
     * fields non-private and in this package.
     */
    public static void setExchangeCrystalListPresenter(ExchangeCrystalListActivity instance,
            IExchangeCrystalListPresenter exchangeCrystalListPresenter) {
        instance.exchangeCrystalListPresenter = exchangeCrystalListPresenter;
    }

    public static void setRouterService(ExchangeCrystalListActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(ExchangeCrystalListActivity instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null argument is stored as is. Repeated calls keep only the last value.
     */
    public static void setCheckService(ExchangeCrystalListActivity instance,
            ICheckService checkService) {
        instance.checkService = checkService;
    }
}
