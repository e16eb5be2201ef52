package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MomentPostPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class MomentPostPresenterInjector implements MembersInjector<MomentPostPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MomentPostPresenter instance) {
    }

    public static void setLoginService(MomentPostPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(MomentPostPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(MomentPostPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setConfigService(MomentPostPresenter instance,
            IConfigService configService) {
        instance.configService = configService;
    }
}
