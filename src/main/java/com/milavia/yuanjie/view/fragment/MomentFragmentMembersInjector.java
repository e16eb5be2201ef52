package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMomentPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MomentFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MomentFragmentMembersInjector implements MembersInjector<MomentFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MomentFragment instance) {
    }

    public static void setRouterService(MomentFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setMomentPresenter(MomentFragment instance,
            IMomentPresenter momentPresenter) {
        instance.momentPresenter = momentPresenter;
    }
}
