package com.milavia.yuanjie.view.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IPlazaPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TargetPlazaFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TargetPlazaFragmentMembersInjector
        implements MembersInjector<TargetPlazaFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TargetPlazaFragment instance) {
    }

    /**
     * Each setter here writes one field directly. A null argument is stored as null, and a second
     * call replaces the first value.
     */
    public static void setPlazaPresenter(TargetPlazaFragment instance,
            IPlazaPresenter plazaPresenter) {
        instance.plazaPresenter = plazaPresenter;
    }

    /**
     * Like the others, this has no ordering rule among the setters.
     */
    public static void setCheckService(TargetPlazaFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setWebApi(TargetPlazaFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setRouterService(TargetPlazaFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(TargetPlazaFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * All six fields must be set before the fragment first uses them.
     */
    public static void setImService(TargetPlazaFragment instance, IImService imService) {
        instance.imService = imService;
    }
}
