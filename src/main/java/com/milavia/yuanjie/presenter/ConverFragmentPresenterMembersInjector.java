package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IConversationService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * ConverFragmentPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class ConverFragmentPresenterMembersInjector
        implements MembersInjector<ConverFragmentPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ConverFragmentPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(ConverFragmentPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves conversationService untouched, because injectMembers assigns
     * nothing.
     */
    public static void setConversationService(ConverFragmentPresenter instance,
            IConversationService conversationService) {
        instance.conversationService = conversationService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's imService object.
     */
    public static void setImService(ConverFragmentPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Touches only ossService, so call order among these setters does not matter.
     */
    public static void setOssService(ConverFragmentPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Static, so it needs no injector instance; it writes webApi alone.
     */
    public static void setWebApi(ConverFragmentPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
