package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.INewFriendPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of NewFriendFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class NewFriendFragmentMembersInjector implements MembersInjector<NewFriendFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(NewFriendFragment instance) {
    }

    /**
     * friendPresenter is read in onCreateView and in initView, so it has to be set before the view
     * is created. The router is needed only on an avatar tap.
     */
    public static void setFriendPresenter(NewFriendFragment instance,
            INewFriendPresenter friendPresenter) {
        instance.friendPresenter = friendPresenter;
    }

    public static void setRouterService(NewFriendFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
