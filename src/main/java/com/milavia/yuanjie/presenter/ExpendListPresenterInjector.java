package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExpendListPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExpendListPresenterInjector implements MembersInjector<ExpendListPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExpendListPresenter instance) {
    }

    /**
     * Assigns the field directly, so loginService must stay visible to this package; making it
     * private breaks this setter.
     */
    public static void setLoginService(ExpendListPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves webApi as the presenter set it, because injectMembers assigns
     * nothing.
     */
    public static void setWebApi(ExpendListPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
