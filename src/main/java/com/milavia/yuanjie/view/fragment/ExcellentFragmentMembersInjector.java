package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IRecommendPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ExcellentFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ExcellentFragmentMembersInjector implements MembersInjector<ExcellentFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ExcellentFragment instance) {
    }

    /**
     * ExcellentFragment declares no fields of its own; every setter here writes a field it
     * inherits from RecommendFragment or its bases, typed to ExcellentFragment only for this
     * injector.
     */
    public static void setRecommendPresenter(ExcellentFragment instance,
            IRecommendPresenter recommendPresenter) {
        // Must be set before the inherited onCreateView attaches the presenter; reading an unset
        // lateinit field throws.
        instance.recommendPresenter = recommendPresenter;
    }

    public static void setConversationDbService(ExcellentFragment instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setRouterService(ExcellentFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(ExcellentFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLoginService(ExcellentFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
