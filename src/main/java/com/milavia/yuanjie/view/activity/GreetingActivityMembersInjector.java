package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IGreetingPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GreetingActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class GreetingActivityMembersInjector implements MembersInjector<GreetingActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GreetingActivity instance) {
    }

    public static void setRouterService(GreetingActivity instance, IRouterService routerService) {
        // Writes the field directly, so routerService must stay non-private in GreetingActivity.
        instance.routerService = routerService;
    }

    public static void setGreetingPresenter(GreetingActivity instance,
            IGreetingPresenter greetingPresenter) {
        // Independent of setRouterService, so either may run first. A null presenter is stored as
        // given.
        instance.greetingPresenter = greetingPresenter;
    }
}
