package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IBackgroundRunSetPresenter;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * BackgroundRunSetActivity, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class BackgroundRunSetActivityMembersInjector
        implements MembersInjector<BackgroundRunSetActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BackgroundRunSetActivity instance) {
    }

    /**
     * Each setter writes one field directly, and a null instance throws NullPointerException.
     */
    public static void setBackgroundRunSetPresenter(BackgroundRunSetActivity instance,
            IBackgroundRunSetPresenter backgroundRunSetPresenter) {
        instance.backgroundRunSetPresenter = backgroundRunSetPresenter;
    }

    /**
     * The three setters are independent, so their order does not matter, but all must run before
     * BackgroundRunSetActivity reads these fields.
     */
    public static void setLoginService(BackgroundRunSetActivity instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setCheckService(BackgroundRunSetActivity instance,
            ICheckService checkService) {
        instance.checkService = checkService;
    }
}
