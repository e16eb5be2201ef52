package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IAutographPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AutographActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class AutographActivityMembersInjector implements MembersInjector<AutographActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AutographActivity instance) {
    }

    public static void setAutographPresenter(AutographActivity instance,
            IAutographPresenter autographPresenter) {
        // A null passed here leaves the lateinit field unset, so AutographActivity.onCreate throws
        // UninitializedPropertyAccessException.
        instance.autographPresenter = autographPresenter;
    }
}
