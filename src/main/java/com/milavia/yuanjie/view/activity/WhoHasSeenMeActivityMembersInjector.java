package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WhoHasSeenMeActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class WhoHasSeenMeActivityMembersInjector
        implements MembersInjector<WhoHasSeenMeActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WhoHasSeenMeActivity instance) {
    }

    /**
     * Each setter writes one field directly and none reads another, so they may run in any order;
     * the fields must stay non-private and visible from this package.
     */
    public static void setRouterService(WhoHasSeenMeActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLikePresenter(WhoHasSeenMeActivity instance,
            ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    public static void setLoginService(WhoHasSeenMeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
