package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IMissionPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MissionPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MissionPopupInjector implements MembersInjector<MissionPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MissionPopup instance) {
    }

    public static void setMissionPresenter(MissionPopup instance,
            IMissionPresenter missionPresenter) {
        // This writes the field directly, so renaming missionPresenter in MissionPopup needs the
        // same change here.
        instance.missionPresenter = missionPresenter;
    }
}
