package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LikeMeFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LikeMeFragmentMembersInjector implements MembersInjector<LikeMeFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LikeMeFragment instance) {
    }

    /**
     * Must run before onCreateView, where LikeListFragment starts reading these lateinit fields.
     * An unset one throws UninitializedPropertyAccessException.
     */
    public static void setRouterService(LikeMeFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(LikeMeFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * This presenter is the one the fragment binds itself to in onCreateView.
     */
    public static void setLikePresenter(LikeMeFragment instance, ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    public static void setLoginService(LikeMeFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * imService is declared by LikeMeFragment; the other fields come from LikeListFragment.
     */
    public static void setImService(LikeMeFragment instance, IImService imService) {
        instance.imService = imService;
    }
}
