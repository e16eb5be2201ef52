package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ILikeFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ILikeFragmentMembersInjector implements MembersInjector<ILikeFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ILikeFragment instance) {
    }

    /**
     * Static, so DaggerAppComponent needs no injector instance. Fields are written directly and
     * must stay visible to this package. Values are stored as given, null included.
     */
    public static void setRouterService(ILikeFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(ILikeFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLikePresenter(ILikeFragment instance, ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    public static void setLoginService(ILikeFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
