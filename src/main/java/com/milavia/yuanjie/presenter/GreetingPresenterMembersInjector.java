package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GreetingPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class GreetingPresenterMembersInjector implements MembersInjector<GreetingPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GreetingPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(GreetingPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves webApi untouched, because injectMembers assigns nothing.
     */
    public static void setWebApi(GreetingPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's ossService object.
     */
    public static void setOssService(GreetingPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
