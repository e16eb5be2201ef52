package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CouponPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class CouponPresenterMembersInjector implements MembersInjector<CouponPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CouponPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(CouponPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves ossService untouched, because injectMembers assigns nothing.
     */
    public static void setOssService(CouponPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's webApi object.
     */
    public static void setWebApi(CouponPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
