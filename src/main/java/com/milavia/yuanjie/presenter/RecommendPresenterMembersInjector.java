package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RecommendPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class RecommendPresenterMembersInjector
        implements MembersInjector<RecommendPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RecommendPresenter instance) {
    }

    /**
     * Writes suggestService directly, so the field must stay non-private and visible from this
     * package.
     */
    public static void setSuggestService(RecommendPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    public static void setLoginService(RecommendPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The field's declared type must be IOssService or a supertype, or this assignment stops
     * compiling.
     */
    public static void setOssService(RecommendPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(RecommendPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * injectMembers leaves webApi untouched, so it holds its earlier value until this setter runs.
     */
    public static void setWebApi(RecommendPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
