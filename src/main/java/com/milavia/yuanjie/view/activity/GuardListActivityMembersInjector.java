package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IGuardListPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GuardListActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class GuardListActivityMembersInjector implements MembersInjector<GuardListActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GuardListActivity instance) {
    }

    /**
     * The field is named guardPresenter.
     */
    public static void setGuardListPresenter(GuardListActivity instance,
            IGuardListPresenter guardListPresenter) {
        // Writes guardPresenter directly, so renaming that field in GuardListActivity breaks this
        // line.
        instance.guardPresenter = guardListPresenter;
    }

    public static void setRouterService(GuardListActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * The three setters touch separate fields and may run in any order.
     */
    public static void setLoginService(GuardListActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
