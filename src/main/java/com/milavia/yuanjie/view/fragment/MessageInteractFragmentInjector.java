package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMessageInteractPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * MessageInteractFragment, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class MessageInteractFragmentInjector
        implements MembersInjector<MessageInteractFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessageInteractFragment instance) {
    }

    /**
     * Only interactPresenter is declared in MessageInteractFragment. The other four fields come
     * from a class it extends, so they are set the same way.
     */
    public static void setRouterService(MessageInteractFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setInteractPresenter(MessageInteractFragment instance,
            IMessageInteractPresenter interactPresenter) {
        // This must run before onCreateView. That method's first step uses interactPresenter, and
        // reading an unset lateinit throws UninitializedPropertyAccessException.
        instance.interactPresenter = interactPresenter;
    }

    public static void setLoginService(MessageInteractFragment instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(MessageInteractFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setConversationDbService(MessageInteractFragment instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }
}
