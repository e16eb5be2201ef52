package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * VoiceSignaturePresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class VoiceSignaturePresenterInjector
        implements MembersInjector<VoiceSignaturePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(VoiceSignaturePresenter instance) {
    }

    /**
     * Writes the field directly, so VoiceSignaturePresenter.loginService must stay non-private
     * within this package.
     */
    public static void setLoginService(VoiceSignaturePresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Changes webApi alone; the setters do not depend on each other.
     */
    public static void setWebApi(VoiceSignaturePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Calling this twice keeps only the second ossService.
     */
    public static void setOssService(VoiceSignaturePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
