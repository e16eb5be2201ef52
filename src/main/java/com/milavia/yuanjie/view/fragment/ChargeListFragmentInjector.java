package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IChargeListPresenter;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ChargeListFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ChargeListFragmentInjector implements MembersInjector<ChargeListFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ChargeListFragment instance) {
    }

    /**
     * Plain field write; the presenter is bound in onCreateView, so it must be set before then.
     */
    public static void setChargePresenter(ChargeListFragment instance,
            IChargeListPresenter chargePresenter) {
        instance.chargePresenter = chargePresenter;
    }

    /**
     * The adapter reads loginService.sex when it is first built, so this must be set before then.
     */
    public static void setLoginService(ChargeListFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
