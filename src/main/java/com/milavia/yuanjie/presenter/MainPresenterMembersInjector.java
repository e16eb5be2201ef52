package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MainPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MainPresenter instance) {
    }

    public static void setLoginService(MainPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(MainPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setContactService(MainPresenter instance, IContactService contactService) {
        instance.contactService = contactService;
    }

    public static void setDataReportService(MainPresenter instance,
            IDataReportService dataReportService) {
        instance.dataReportService = dataReportService;
    }

    public static void setOssService(MainPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setWebApi(MainPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
