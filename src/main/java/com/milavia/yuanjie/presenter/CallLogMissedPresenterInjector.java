package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * CallLogMissedPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class CallLogMissedPresenterInjector
        implements MembersInjector<CallLogMissedPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CallLogMissedPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(CallLogMissedPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves ossService untouched, because injectMembers assigns nothing.
     */
    public static void setOssService(CallLogMissedPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's imService object.
     */
    public static void setImService(CallLogMissedPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Touches only webApi, so call order among these setters does not matter.
     */
    public static void setWebApi(CallLogMissedPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
