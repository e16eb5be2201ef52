package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IAudioPopupPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AudioPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class AudioPopupInjector implements MembersInjector<AudioPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AudioPopup instance) {
    }

    /**
     * This writes the field directly with no null check. A later call overwrites an earlier one.
     */
    public static void setAudioPopupPresenter(AudioPopup instance,
            IAudioPopupPresenter audioPopupPresenter) {
        instance.audioPopupPresenter = audioPopupPresenter;
    }

    /**
     * The two setters are independent and can be called in either order. Both must run before the
     * popup uses the fields.
     */
    public static void setConfigService(AudioPopup instance, IConfigService configService) {
        instance.configService = configService;
    }
}
