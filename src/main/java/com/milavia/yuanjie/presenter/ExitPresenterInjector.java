package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExitPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExitPresenterInjector implements MembersInjector<ExitPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExitPresenter instance) {
    }

    /**
     * Writes webApi directly, so that field must stay non-private and reachable from this package.
     */
    public static void setWebApi(ExitPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Skipping this call leaves loginService untouched, because injectMembers assigns nothing.
     */
    public static void setLoginService(ExitPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's ossService object.
     */
    public static void setOssService(ExitPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Touches only imService, so call order among these setters does not matter.
     */
    public static void setImService(ExitPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
