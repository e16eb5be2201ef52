package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AlipayCertifyActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class AlipayCertifyActivityMembersInjector
        implements MembersInjector<AlipayCertifyActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AlipayCertifyActivity instance) {
    }

    /**
     * This writes the field directly. It must run before AlipayCertifyActivity reads the
     * presenter, and a null instance throws NullPointerException here.
     */
    public static void setAlipayCertifyPresenter(AlipayCertifyActivity instance,
            IAlipayCertifyPresenter alipayCertifyPresenter) {
        instance.alipayCertifyPresenter = alipayCertifyPresenter;
    }
}
