package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IExpendListPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExpendListFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExpendListFragmentInjector implements MembersInjector<ExpendListFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExpendListFragment instance) {
    }

    public static void setExpendPresenter(ExpendListFragment instance,
            IExpendListPresenter expendPresenter) {
        // Must run before onCreateView, which calls expendPresenter.onCreate.
        instance.expendPresenter = expendPresenter;
    }

    public static void setRouterService(ExpendListFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(ExpendListFragment instance, ILoginService loginService) {
        // Must be set before the adapter is first built, since building it reads loginService.sex.
        instance.loginService = loginService;
    }
}
