package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IRandomPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RandomMatchActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class RandomMatchActivityMembersInjector
        implements MembersInjector<RandomMatchActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RandomMatchActivity instance) {
    }

    public static void setRandomMatchPresenter(RandomMatchActivity instance,
            IRandomPresenter randomMatchPresenter) {
        instance.randomMatchPresenter = randomMatchPresenter;
    }

    public static void setRouterService(RandomMatchActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(RandomMatchActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(RandomMatchActivity instance, IImService imService) {
        instance.imService = imService;
    }
}
