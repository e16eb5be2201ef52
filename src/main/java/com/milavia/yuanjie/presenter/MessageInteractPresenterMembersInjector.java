package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * MessageInteractPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class MessageInteractPresenterMembersInjector
        implements MembersInjector<MessageInteractPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessageInteractPresenter instance) {
    }

    public static void setLoginService(MessageInteractPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setOssService(MessageInteractPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(MessageInteractPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setConversationDbService(MessageInteractPresenter instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setWebApi(MessageInteractPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
