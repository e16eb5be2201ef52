package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of IncomeInfoPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class IncomeInfoPresenterInjector implements MembersInjector<IncomeInfoPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IncomeInfoPresenter instance) {
    }

    public static void setLoginService(IncomeInfoPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(IncomeInfoPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setWebApi(IncomeInfoPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
