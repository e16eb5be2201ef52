/*
 * Writes one dependency per static setter straight into a MessageFragment field, with seven
 * setters for its seven @Inject fields. No setter reads another field, so their order does not
 * matter, but each must run before the fragment first touches that field.
 */
package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMessagePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MessageFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MessageFragmentInjector implements MembersInjector<MessageFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessageFragment instance) {
    }

    public static void setMessagePresenter(MessageFragment instance,
            IMessagePresenter messagePresenter) {
        // The fragment binds this presenter in onCreateView and unbinds it in onDestroy.
        instance.messagePresenter = messagePresenter;
    }

    public static void setRouterService(MessageFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(MessageFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setNotificationService(MessageFragment instance,
            INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setCheckService(MessageFragment instance, ICheckService checkService) {
        // checkService gates the chat and video taps of the online row behind the real-name check.
        instance.checkService = checkService;
    }

    public static void setConversationDbService(MessageFragment instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setImService(MessageFragment instance, IImService imService) {
        // imService opens the chat or the video call for a tapped online user.
        instance.imService = imService;
    }
}
