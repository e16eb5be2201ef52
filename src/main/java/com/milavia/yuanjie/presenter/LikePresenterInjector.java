package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LikePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LikePresenterInjector implements MembersInjector<LikePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LikePresenter instance) {
    }

    public static void setLoginService(LikePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(LikePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(LikePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(LikePresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
