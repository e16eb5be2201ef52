package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IWithdrawalPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WithdrawalActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class WithdrawalActivityMembersInjector
        implements MembersInjector<WithdrawalActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WithdrawalActivity instance) {
    }

    /**
     * Writes withdrawalPresenter directly. The two setters are independent, and both fields must
     * stay non-private and visible from this package for this class to compile.
     */
    public static void setWithdrawalPresenter(WithdrawalActivity instance,
            IWithdrawalPresenter withdrawalPresenter) {
        instance.withdrawalPresenter = withdrawalPresenter;
    }

    public static void setRouterService(WithdrawalActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
