package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MinePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MinePresenterInjector implements MembersInjector<MinePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MinePresenter instance) {
    }

    public static void setImService(MinePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setOssService(MinePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setLoginService(MinePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWxService(MinePresenter instance, IWxService wxService) {
        instance.wxService = wxService;
    }

    public static void setWebApi(MinePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
