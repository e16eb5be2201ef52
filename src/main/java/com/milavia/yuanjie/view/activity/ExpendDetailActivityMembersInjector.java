package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IExpendDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExpendDetailActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExpendDetailActivityMembersInjector
        implements MembersInjector<ExpendDetailActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExpendDetailActivity instance) {
    }

    /**
     * Each setter assigns the field directly, so ExpendDetailActivity must keep both fields
     * non-private and in this package.
     */
    public static void setExpendDetailPresenter(ExpendDetailActivity instance,
            IExpendDetailPresenter expendDetailPresenter) {
        instance.expendDetailPresenter = expendDetailPresenter;
    }

    public static void setRouterService(ExpendDetailActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
