package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RandomMatchPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class RandomMatchPresenterMembersInjector
        implements MembersInjector<RandomMatchPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RandomMatchPresenter instance) {
    }

    /**
     * Writes loginService directly, so the field must stay non-private and both classes must share
     * this package.
     */
    public static void setLoginService(RandomMatchPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The field's declared type must be ISuggestService or a supertype, or this assignment stops
     * compiling.
     */
    public static void setSuggestService(RandomMatchPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    public static void setImService(RandomMatchPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setOssService(RandomMatchPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * A null instance throws NullPointerException, and injectMembers never fills webApi instead.
     */
    public static void setWebApi(RandomMatchPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
