package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TodayFatePresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TodayFatePresenterMembersInjector
        implements MembersInjector<TodayFatePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TodayFatePresenter instance) {
    }

    /**
     * Writes loginService directly, so the field must stay non-private and both classes must share
     * this package.
     */
    public static void setLoginService(TodayFatePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The field's declared type must be ISuggestService or a supertype for this assignment to
     * compile.
     */
    public static void setSuggestService(TodayFatePresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    public static void setImService(TodayFatePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(TodayFatePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * A null instance throws NullPointerException, and injectMembers never fills ossService
     * instead.
     */
    public static void setOssService(TodayFatePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
