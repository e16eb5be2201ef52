package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CollectLikeActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CollectLikeActivityInjector implements MembersInjector<CollectLikeActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CollectLikeActivity instance) {
    }

    /**
     * Writes the field directly, so routerService must stay visible within this package.
     */
    public static void setRouterService(CollectLikeActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * As with the other setters, this must run before CollectLikeActivity reads likePresenter.
     */
    public static void setLikePresenter(CollectLikeActivity instance,
            ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    /**
     * Each setter fills only its own field; the others stay unset until their own calls.
     */
    public static void setLoginService(CollectLikeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
