package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IMessagePresenter;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MessagePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MessagePresenterInjector implements MembersInjector<MessagePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessagePresenter instance) {
    }

    public static void setConversationDbService(MessagePresenter instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setMessagePresenter(MessagePresenter instance,
            IMessagePresenter messagePresenter) {
        instance.messagePresenter = messagePresenter;
    }

    public static void setImService(MessagePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setLoginService(MessagePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWebApi(MessagePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
