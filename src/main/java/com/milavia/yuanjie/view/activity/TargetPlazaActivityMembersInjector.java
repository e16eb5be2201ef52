package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TargetPlazaActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TargetPlazaActivityMembersInjector
        implements MembersInjector<TargetPlazaActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TargetPlazaActivity instance) {
    }

    public static void injectLoginService(TargetPlazaActivity instance,
            ILoginService loginService) {
        // Stored as is, null included. The targetId fallback and the title both read this field,
        // so it must be set before initView runs.
        instance.loginService = loginService;
    }
}
