package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISystemMessagePresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SystemMessageActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class SystemMessageActivityMembersInjector
        implements MembersInjector<SystemMessageActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SystemMessageActivity instance) {
    }

    /**
     * The field is named systemPresenter.
     */
    public static void setSystemMessagePresenter(SystemMessageActivity instance,
            ISystemMessagePresenter systemMessagePresenter) {
        // A null argument is stored as is. The field must stay visible to this package for this
        // assignment to compile.
        instance.systemPresenter = systemMessagePresenter;
    }
}
