package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IMomentPostPresenter;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MomentPostActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class MomentPostActivityMembersInjector
        implements MembersInjector<MomentPostActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MomentPostActivity instance) {
    }

    /**
     * Must run before onCreate reaches momentPostPresenter.onCreate, or that lateinit access
     * throws.
     */
    public static void setMomentPostPresenter(MomentPostActivity instance,
            IMomentPostPresenter momentPostPresenter) {
        instance.momentPostPresenter = momentPostPresenter;
    }

    /**
     * Sets the lateinit field directly; any read before this call throws.
     */
    public static void setLoginService(MomentPostActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
