package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PersonVideoFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PersonVideoFragmentMembersInjector
        implements MembersInjector<PersonVideoFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PersonVideoFragment instance) {
    }

    /**
     * routerService is read only when a cell is tapped, so it must be set before the grid is
     * shown.
     */
    public static void setRouterService(PersonVideoFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
