package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IOnlinePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of OnlineActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class OnlineActivityMembersInjector implements MembersInjector<OnlineActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(OnlineActivity instance) {
    }

    /**
     * Runs inside super.onCreate; the field stays unset until then.
     */
    public static void setRouterService(OnlineActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setOnlinePresenter(OnlineActivity instance,
            IOnlinePresenter onlinePresenter) {
        // Like the other setters, it writes straight into the field with no null check.
        instance.onlinePresenter = onlinePresenter;
    }

    public static void setLoginService(OnlineActivity instance, ILoginService loginService) {
        // A second call replaces the service set by the first.
        instance.loginService = loginService;
    }
}
