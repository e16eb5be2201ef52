package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ReportPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ReportPresenterMembersInjector implements MembersInjector<ReportPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ReportPresenter instance) {
    }

    /**
     * Assigns loginService directly, so making it private in ReportPresenter breaks this line.
     */
    public static void setLoginService(ReportPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException, and injectMembers never sets webApi.
     */
    public static void setWebApi(ReportPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
