package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CloseFriendsPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CloseFriendsPresenterMembersInjector
        implements MembersInjector<CloseFriendsPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CloseFriendsPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(CloseFriendsPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves ossService untouched, because injectMembers assigns nothing.
     */
    public static void setOssService(CloseFriendsPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's imService object.
     */
    public static void setImService(CloseFriendsPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Touches only conversationDbService, so call order among these setters does not matter.
     */
    public static void setConversationDbService(CloseFriendsPresenter instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    /**
     * Static, so it needs no injector instance; it writes webApi alone.
     */
    public static void setWebApi(CloseFriendsPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
