package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RealCertifyPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class RealCertifyPresenterMembersInjector
        implements MembersInjector<RealCertifyPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RealCertifyPresenter instance) {
    }

    /**
     * This is a direct field write, so loginService must stay non-private and RealCertifyPresenter
     * must stay in this package.
     */
    public static void setLoginService(RealCertifyPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException before webApi is written.
     */
    public static void setWebApi(RealCertifyPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(RealCertifyPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * injectMembers never fills configService, so it keeps its prior value until this runs.
     */
    public static void setConfigService(RealCertifyPresenter instance,
            IConfigService configService) {
        instance.configService = configService;
    }
}
