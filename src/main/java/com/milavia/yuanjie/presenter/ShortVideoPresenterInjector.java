package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ShortVideoPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ShortVideoPresenterInjector implements MembersInjector<ShortVideoPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ShortVideoPresenter instance) {
    }

    /**
     * Writes loginService directly, so the field must stay non-private and ShortVideoPresenter
     * must stay in this package.
     */
    public static void setLoginService(ShortVideoPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(ShortVideoPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * The field's declared type must be IConfigService or a supertype for this assignment to
     * compile.
     */
    public static void setConfigService(ShortVideoPresenter instance,
            IConfigService configService) {
        instance.configService = configService;
    }

    /**
     * injectMembers never fills webApi, so it holds its earlier value until this runs.
     */
    public static void setWebApi(ShortVideoPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
