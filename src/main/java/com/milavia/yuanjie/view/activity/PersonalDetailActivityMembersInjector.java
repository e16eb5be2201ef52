package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IPersonalDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * PersonalDetailActivity, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class PersonalDetailActivityMembersInjector
        implements MembersInjector<PersonalDetailActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PersonalDetailActivity instance) {
    }

    public static void setPersonalDetailPresenter(PersonalDetailActivity instance,
            IPersonalDetailPresenter personalDetailPresenter) {
        // All five setters run inside super.onCreate; none of these fields is set before it
        // returns.
        instance.personalDetailPresenter = personalDetailPresenter;
    }

    public static void setCheckService(PersonalDetailActivity instance,
            ICheckService checkService) {
        // Writes straight into the field with no null check.
        instance.checkService = checkService;
    }

    public static void setRouterService(PersonalDetailActivity instance,
            IRouterService routerService) {
        // A second call replaces the router set by the first.
        instance.routerService = routerService;
    }

    public static void setLoginService(PersonalDetailActivity instance,
            ILoginService loginService) {
        // Writes straight into the field with no null check.
        instance.loginService = loginService;
    }

    public static void setImService(PersonalDetailActivity instance, IImService imService) {
        // A second call replaces the IM service set by the first.
        instance.imService = imService;
    }
}
