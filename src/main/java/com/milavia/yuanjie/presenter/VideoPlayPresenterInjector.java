package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of VideoPlayPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class VideoPlayPresenterInjector implements MembersInjector<VideoPlayPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(VideoPlayPresenter instance) {
    }

    /**
     * Writes the field directly, so VideoPlayPresenter.webApi must stay non-private within this
     * package.
     */
    public static void setWebApi(VideoPlayPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Changes loginService alone; setter call order does not matter.
     */
    public static void setLoginService(VideoPlayPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Calling this twice keeps only the second imService.
     */
    public static void setImService(VideoPlayPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
