package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IExpendListPresenter;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExpendListActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExpendListActivityMembersInjector
        implements MembersInjector<ExpendListActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExpendListActivity instance) {
    }

    /**
     * The field is named expendPresenter.
     */
    public static void setExpendListPresenter(ExpendListActivity instance,
            IExpendListPresenter expendListPresenter) {
        // Writes the field directly, so expendPresenter must stay non-private in
        // ExpendListActivity. Renaming it there breaks this line.
        instance.expendPresenter = expendListPresenter;
    }

    /**
     * Independent of setExpendListPresenter, so the two setters may run in either order.
     */
    public static void setLoginService(ExpendListActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
