package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IConversationService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SingleCallPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class SingleCallPresenterMembersInjector
        implements MembersInjector<SingleCallPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SingleCallPresenter instance) {
    }

    /**
     * Assigns conversationService directly, so that field must stay non-private and visible from
     * this package.
     */
    public static void setConversationService(SingleCallPresenter instance,
            IConversationService conversationService) {
        instance.conversationService = conversationService;
    }

    public static void setLoginService(SingleCallPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException before webApi is stored.
     */
    public static void setWebApi(SingleCallPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * The field's type must be IOssService or a supertype for this to compile.
     */
    public static void setOssService(SingleCallPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * injectMembers leaves suggestService untouched, so it keeps its prior value until this setter
     * runs.
     */
    public static void setSuggestService(SingleCallPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }
}
