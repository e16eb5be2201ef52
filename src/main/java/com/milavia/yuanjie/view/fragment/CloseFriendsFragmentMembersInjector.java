package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ICloseFriendsPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CloseFriendsFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CloseFriendsFragmentMembersInjector
        implements MembersInjector<CloseFriendsFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CloseFriendsFragment instance) {
    }

    /**
     * Only interactPresenter is declared in CloseFriendsFragment; routerService, loginService,
     * imService and conversationDbService are fields it inherits from InteractListFragment or its
     * bases.
     */
    public static void setRouterService(CloseFriendsFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setInteractPresenter(CloseFriendsFragment instance,
            ICloseFriendsPresenter interactPresenter) {
        // Must run before onCreateView, which calls interactPresenter.onCreate; reading the
        // lateinit field unset throws.
        instance.interactPresenter = interactPresenter;
    }

    public static void setLoginService(CloseFriendsFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(CloseFriendsFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setConversationDbService(CloseFriendsFragment instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }
}
