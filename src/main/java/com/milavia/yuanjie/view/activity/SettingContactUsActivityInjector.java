package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingContactUsPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * SettingContactUsActivity, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class SettingContactUsActivityInjector
        implements MembersInjector<SettingContactUsActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SettingContactUsActivity instance) {
    }

    /**
     * Stores the argument as is, null included. The field must stay visible to this package, or
     * this assignment stops compiling.
     */
    public static void setSettingContactUsPresenter(SettingContactUsActivity instance,
            ISettingContactUsPresenter settingContactUsPresenter) {
        instance.settingContactUsPresenter = settingContactUsPresenter;
    }
}
