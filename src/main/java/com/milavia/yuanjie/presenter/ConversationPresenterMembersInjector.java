package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ConversationPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ConversationPresenterMembersInjector
        implements MembersInjector<ConversationPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ConversationPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(ConversationPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves contactService untouched, because injectMembers assigns nothing.
     */
    public static void setContactService(ConversationPresenter instance,
            IContactService contactService) {
        instance.contactService = contactService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's suggestService object.
     */
    public static void setSuggestService(ConversationPresenter instance,
            ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    /**
     * Touches only ossService, so call order among these setters does not matter.
     */
    public static void setOssService(ConversationPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Static, so it needs no injector instance; it writes imService alone.
     */
    public static void setImService(ConversationPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Writes webApi alone; a null argument is stored as is.
     */
    public static void setWebApi(ConversationPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
