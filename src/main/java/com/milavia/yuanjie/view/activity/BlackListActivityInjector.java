package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IBlackListPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BlackListActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class BlackListActivityInjector implements MembersInjector<BlackListActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BlackListActivity instance) {
    }

    /**
     * The field is named blackPresenter.
     */
    public static void setBlackListPresenter(BlackListActivity instance,
            IBlackListPresenter blackListPresenter) {
        instance.blackPresenter = blackListPresenter;
    }

    public static void setRouterService(BlackListActivity instance, IRouterService routerService) {
        // Each setter writes a separate field, so the order of the two calls does not matter;
        // until one runs, its field keeps whatever it held.
        instance.routerService = routerService;
    }
}
