package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * ExchangeCrystalPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class ExchangeCrystalPresenterMembersInjector
        implements MembersInjector<ExchangeCrystalPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExchangeCrystalPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(ExchangeCrystalPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves ossService untouched, because injectMembers assigns nothing.
     */
    public static void setOssService(ExchangeCrystalPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's webApi object.
     */
    public static void setWebApi(ExchangeCrystalPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
