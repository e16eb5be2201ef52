package com.milavia.yuanjie.view.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IHomePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of HomeFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(HomeFragment instance) {
    }

    /**
     * Static, so DaggerAppComponent needs no injector instance to call it. The field is written
     * directly, so it must stay visible to this package.
     */
    public static void setLoginService(HomeFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(HomeFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setRouterService(HomeFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setHomePresenter(HomeFragment instance, IHomePresenter homePresenter) {
        instance.homePresenter = homePresenter;
    }

    /**
     * Stored as given, null included, like every setter here; calls may come in any order.
     */
    public static void setWebApi(HomeFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setAppVersionService(HomeFragment instance,
            IAppVersionService appVersionService) {
        instance.appVersionService = appVersionService;
    }
}
