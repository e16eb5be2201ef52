package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargeDetailActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargeDetailActivityMembersInjector
        implements MembersInjector<ChargeDetailActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeDetailActivity instance) {
    }

    /**
     * routerService is lateinit, so reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    public static void setRouterService(ChargeDetailActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
