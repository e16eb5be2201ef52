package com.milavia.yuanjie.view.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IHomePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of HomeFindFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class HomeFindFragmentInjector implements MembersInjector<HomeFindFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(HomeFindFragment instance) {
    }

    /**
     * Static, so DaggerAppComponent needs no injector instance to call it. The field is written
     * directly, so it must stay visible to this package.
     */
    public static void setLoginService(HomeFindFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(HomeFindFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setRouterService(HomeFindFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setHomePresenter(HomeFindFragment instance, IHomePresenter homePresenter) {
        instance.homePresenter = homePresenter;
    }

    /**
     * Stored as given, null included, like every setter here; calls may come in any order.
     */
    public static void setWebApi(HomeFindFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setAppVersionService(HomeFindFragment instance,
            IAppVersionService appVersionService) {
        instance.appVersionService = appVersionService;
    }
}
