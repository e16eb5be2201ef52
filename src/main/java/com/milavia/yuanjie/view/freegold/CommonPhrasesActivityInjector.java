package com.milavia.yuanjie.view.freegold;

import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CommonPhrasesActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CommonPhrasesActivityInjector implements MembersInjector<CommonPhrasesActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CommonPhrasesActivity instance) {
    }

    /**
     * This writes the field directly with no null check. A later call overwrites an earlier one.
     */
    public static void setRouterService(CommonPhrasesActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
