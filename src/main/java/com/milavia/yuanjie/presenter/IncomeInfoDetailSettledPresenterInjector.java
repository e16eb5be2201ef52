package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * IncomeInfoDetailSettledPresenter, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class IncomeInfoDetailSettledPresenterInjector
        implements MembersInjector<IncomeInfoDetailSettledPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IncomeInfoDetailSettledPresenter instance) {
    }

    public static void setLoginService(IncomeInfoDetailSettledPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(IncomeInfoDetailSettledPresenter instance,
            IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setWebApi(IncomeInfoDetailSettledPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
