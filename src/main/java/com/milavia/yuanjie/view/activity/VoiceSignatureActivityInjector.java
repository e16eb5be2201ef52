package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IVoiceSignaturePresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * VoiceSignatureActivity, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class VoiceSignatureActivityInjector
        implements MembersInjector<VoiceSignatureActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(VoiceSignatureActivity instance) {
    }

    /**
     * Each setter assigns one field directly, so they can run in any order. The field must stay
     * reachable from this package.
     */
    public static void setConfigService(VoiceSignatureActivity instance,
            IConfigService configService) {
        instance.configService = configService;
    }

    /**
     * A null passed here is stored as is.
     */
    public static void setVoiceSignaturePresenter(VoiceSignatureActivity instance,
            IVoiceSignaturePresenter voiceSignaturePresenter) {
        instance.voiceSignaturePresenter = voiceSignaturePresenter;
    }
}
