package com.milavia.yuanjie.view.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IPlazaPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PlazaFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class PlazaFragmentMembersInjector implements MembersInjector<PlazaFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PlazaFragment instance) {
    }

    /**
     * None of these six fields are declared in PlazaFragment; they come from TargetPlazaFragment.
     * Typing the instance as PlazaFragment only narrows which objects these setters accept.
     */
    public static void setPlazaPresenter(PlazaFragment instance, IPlazaPresenter plazaPresenter) {
        // onSwitchTab calls plazaPresenter, so this field must be set before the tab can be
        // switched to.
        instance.plazaPresenter = plazaPresenter;
    }

    public static void setCheckService(PlazaFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setWebApi(PlazaFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setRouterService(PlazaFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(PlazaFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(PlazaFragment instance, IImService imService) {
        instance.imService = imService;
    }
}
