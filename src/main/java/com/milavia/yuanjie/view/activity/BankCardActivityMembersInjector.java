package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IBankCardPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BankCardActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class BankCardActivityMembersInjector implements MembersInjector<BankCardActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BankCardActivity instance) {
    }

    /**
     * This writes the field directly. It must run before BankCardActivity reads the presenter, and
     * a null instance throws NullPointerException here.
     */
    public static void setBankCardPresenter(BankCardActivity instance,
            IBankCardPresenter bankCardPresenter) {
        instance.bankCardPresenter = bankCardPresenter;
    }
}
