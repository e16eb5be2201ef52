package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PlazaPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class PlazaPresenterMembersInjector implements MembersInjector<PlazaPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PlazaPresenter instance) {
    }

    /**
     * This is a direct write, so loginService must stay non-private, with PlazaPresenter kept in
     * this package.
     */
    public static void setLoginService(PlazaPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(PlazaPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * A null instance throws NullPointerException before ossService is stored.
     */
    public static void setOssService(PlazaPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * injectMembers never sets imService, so until this runs the field holds its earlier value.
     */
    public static void setImService(PlazaPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
