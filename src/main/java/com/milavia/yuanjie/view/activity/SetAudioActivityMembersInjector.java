package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IGreetingPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SetAudioActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SetAudioActivityMembersInjector implements MembersInjector<SetAudioActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SetAudioActivity instance) {
    }

    /**
     * A direct field write like this compiles only while the field is non-private and in this
     * package.
     */
    public static void setGreetingPresenter(SetAudioActivity instance,
            IGreetingPresenter greetingPresenter) {
        instance.greetingPresenter = greetingPresenter;
    }

    /**
     * Each setter is independent, so the order of the two calls does not matter.
     */
    public static void setConfigService(SetAudioActivity instance, IConfigService configService) {
        instance.configService = configService;
    }
}
