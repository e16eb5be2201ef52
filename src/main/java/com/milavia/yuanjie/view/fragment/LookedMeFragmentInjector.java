package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LookedMeFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LookedMeFragmentInjector implements MembersInjector<LookedMeFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LookedMeFragment instance) {
    }

    /**
     * Must run before onCreateView, where LikeListFragment starts reading these lateinit fields.
     * An unset one throws UninitializedPropertyAccessException.
     */
    public static void setRouterService(LookedMeFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(LookedMeFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * LookedMeFragment declares no imService, so it has one setter fewer than
     * LikeMeFragmentMembersInjector.
     */
    public static void setLikePresenter(LookedMeFragment instance, ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    public static void setLoginService(LookedMeFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
