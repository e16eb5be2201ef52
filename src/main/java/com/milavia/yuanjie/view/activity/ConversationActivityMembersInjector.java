/*
 * Fills the eight dependencies of ConversationActivity. Each setter writes straight into a field
 * of the activity, so those fields must be non-private and this class must stay in the activity's
 * package. Because injectMembers is empty, handing an activity to this class through the
 * MembersInjector interface fills nothing. Only calls to the static setters, one per field and in
 * any order, populate the activity. A field whose setter is never called keeps its Java default,
 * null.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.IConversationPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.IInsideMsgService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ConversationActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ConversationActivityMembersInjector
        implements MembersInjector<ConversationActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ConversationActivity instance) {
    }

    /**
     * The presenter and the services below are all stored by reference; nothing here creates,
     * copies or checks them.
     */
    public static void setConversationPresenter(ConversationActivity instance,
            IConversationPresenter conversationPresenter) {
        instance.conversationPresenter = conversationPresenter;
    }

    public static void setConversationDbService(ConversationActivity instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setRouterService(ConversationActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Same pattern as the other setters: passing null clears the field, and calling the setter
     * twice keeps only the second value.
     */
    public static void setLoginService(ConversationActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setInsideMsgService(ConversationActivity instance,
            IInsideMsgService insideMsgService) {
        instance.insideMsgService = insideMsgService;
    }

    public static void setImService(ConversationActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setCheckService(ConversationActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * WebApi is the only concrete class among the eight; every other setter takes an interface
     * type.
     */
    public static void setWebApi(ConversationActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
