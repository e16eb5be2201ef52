package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of InfoEntryPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class InfoEntryPresenterInjector implements MembersInjector<InfoEntryPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(InfoEntryPresenter instance) {
    }

    public static void setLoginService(InfoEntryPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(InfoEntryPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(InfoEntryPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(InfoEntryPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setConfigService(InfoEntryPresenter instance, IConfigService configService) {
        instance.configService = configService;
    }
}
