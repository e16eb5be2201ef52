package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IRecommendPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RecommendFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class RecommendFragmentInjector implements MembersInjector<RecommendFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RecommendFragment instance) {
    }

    /**
     * Parameters are typed RecommendFragment, so every subclass fits, QualityFragment and
     * RecommendFragment_ included. Each call overwrites the field on that one instance only.
     */
    public static void setRecommendPresenter(RecommendFragment instance,
            IRecommendPresenter recommendPresenter) {
        instance.recommendPresenter = recommendPresenter;
    }

    public static void setConversationDbService(RecommendFragment instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    /**
     * routerService is set separately here and in QualityFragmentInjector, but both setters write
     * the same inherited field.
     */
    public static void setRouterService(RecommendFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(RecommendFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setLoginService(RecommendFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
