package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IVideoPlayPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of VideoPlayActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class VideoPlayActivityMembersInjector implements MembersInjector<VideoPlayActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(VideoPlayActivity instance) {
    }

    /**
     * Each setter assigns one field directly, so the setters can run in any order. The field must
     * stay reachable from this package for this to compile.
     */
    public static void setRouterService(VideoPlayActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setVideoPlayPresenter(VideoPlayActivity instance,
            IVideoPlayPresenter videoPlayPresenter) {
        instance.videoPlayPresenter = videoPlayPresenter;
    }

    /**
     * A null passed here is stored as is.
     */
    public static void setLoginService(VideoPlayActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setCheckService(VideoPlayActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
