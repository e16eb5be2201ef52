package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * PersonalDetailPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class PersonalDetailPresenterInjector
        implements MembersInjector<PersonalDetailPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PersonalDetailPresenter instance) {
    }

    /**
     * Assigns loginService directly, so that field must not become private while this class sets
     * it from outside.
     */
    public static void setLoginService(PersonalDetailPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(PersonalDetailPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setImService(PersonalDetailPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * A null instance throws NullPointerException before ossService is written.
     */
    public static void setOssService(PersonalDetailPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * injectMembers never sets suggestService, so the field keeps its earlier value until this
     * setter is called.
     */
    public static void setSuggestService(PersonalDetailPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }
}
