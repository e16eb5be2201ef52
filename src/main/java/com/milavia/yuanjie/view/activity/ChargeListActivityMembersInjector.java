package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IChargeListPresenter;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargeListActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargeListActivityMembersInjector
        implements MembersInjector<ChargeListActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeListActivity instance) {
    }

    /**
     * Must run before ChargeListActivity.onCreate calls chargeListPresenter.onCreate; the lateinit
     * field throws if it is still unset.
     */
    public static void setChargeListPresenter(ChargeListActivity instance,
            IChargeListPresenter chargeListPresenter) {
        instance.chargeListPresenter = chargeListPresenter;
    }

    /**
     * loginService.sex is read once, when the adapter is first built; a later replacement leaves
     * existing rows as they are.
     */
    public static void setLoginService(ChargeListActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
