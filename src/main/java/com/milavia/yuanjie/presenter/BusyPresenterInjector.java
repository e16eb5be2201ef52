package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BusyPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class BusyPresenterInjector implements MembersInjector<BusyPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BusyPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(BusyPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves webApi untouched, because injectMembers assigns nothing.
     */
    public static void setWebApi(BusyPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Each setter here writes a different field, so the three can run in any order.
     */
    public static void setConversationDbService(BusyPresenter instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }
}
