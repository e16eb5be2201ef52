package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IAudioPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AudioActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class AudioActivityMembersInjector implements MembersInjector<AudioActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AudioActivity instance) {
    }

    /**
     * This writes the field directly, so the field must stay visible to this package. A null
     * instance throws NullPointerException here.
     */
    public static void setAudioPresenter(AudioActivity instance, IAudioPresenter audioPresenter) {
        instance.audioPresenter = audioPresenter;
    }
}
