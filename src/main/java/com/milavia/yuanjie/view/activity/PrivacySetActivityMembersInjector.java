package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ISettingPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PrivacySetActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PrivacySetActivityMembersInjector
        implements MembersInjector<PrivacySetActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PrivacySetActivity instance) {
    }

    public static void setSettingPresenter(PrivacySetActivity instance,
            ISettingPresenter settingPresenter) {
        instance.settingPresenter = settingPresenter;
    }
}
