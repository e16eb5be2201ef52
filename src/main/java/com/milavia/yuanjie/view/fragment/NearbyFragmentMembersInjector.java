package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.INearbyPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of NearbyFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class NearbyFragmentMembersInjector implements MembersInjector<NearbyFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(NearbyFragment instance) {
    }

    /**
     * nearbyPresenter is called in onCreateView, so this setter has to run before the view is
     * created.
     */
    public static void setNearbyPresenter(NearbyFragment instance,
            INearbyPresenter nearbyPresenter) {
        instance.nearbyPresenter = nearbyPresenter;
    }

    public static void setRouterService(NearbyFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
