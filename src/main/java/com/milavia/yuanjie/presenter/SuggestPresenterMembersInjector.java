package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SuggestPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SuggestPresenterMembersInjector implements MembersInjector<SuggestPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SuggestPresenter instance) {
    }

    /**
     * This is a direct write, so loginService must stay non-private, with SuggestPresenter kept in
     * this package.
     */
    public static void setLoginService(SuggestPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * The field's declared type must be ISuggestService or a supertype, or this stops compiling.
     */
    public static void setSuggestService(SuggestPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    public static void setImService(SuggestPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setWebApi(SuggestPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers never sets ossService, so until this runs it holds its earlier value.
     */
    public static void setOssService(SuggestPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
