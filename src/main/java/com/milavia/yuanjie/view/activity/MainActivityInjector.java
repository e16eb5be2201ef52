/*
 * Copies twelve service and presenter references into the matching fields of a MainActivity, one
 * static method per field, while the empty MembersInjector method does no work of its own. Each
 * setter writes only its own field, so the setters can be called in any order, and calling only
 * some of them leaves the other fields as they were. The fields must stay visible within this
 * package for these assignments to compile.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IMainPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IFloatingWindowService;
import com.beltavik.interfaces.service.IInsideMsgService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IMessageService;
import com.beltavik.interfaces.service.INotificationService;
import com.beltavik.interfaces.service.IPopupService;
import com.beltavik.interfaces.service.IRiskService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MainActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MainActivity instance) {
    }

    /**
     * The activity is passed in as an argument and not held, so this one stateless class serves
     * every MainActivity instance.
     */
    public static void setRiskService(MainActivity instance, IRiskService riskService) {
        instance.riskService = riskService;
    }

    public static void setMainPresenter(MainActivity instance, IMainPresenter mainPresenter) {
        instance.mainPresenter = mainPresenter;
    }

    public static void setRouterService(MainActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setNotificationService(MainActivity instance,
            INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setConversationDbService(MainActivity instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setMessageService(MainActivity instance, IMessageService messageService) {
        instance.messageService = messageService;
    }

    public static void setCheckService(MainActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setFloatingWindowService(MainActivity instance,
            IFloatingWindowService floatingWindowService) {
        instance.floatingWindowService = floatingWindowService;
    }

    public static void setInsideMsgService(MainActivity instance,
            IInsideMsgService insideMsgService) {
        instance.insideMsgService = insideMsgService;
    }

    public static void setPopupService(MainActivity instance, IPopupService popupService) {
        instance.popupService = popupService;
    }

    public static void setLoginService(MainActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setWxService(MainActivity instance, IWxService wxService) {
        // Renaming or retyping a field on MainActivity means changing the matching setter here
        // too, since each assignment names the field directly and the parameter type must be
        // assignable to it.
        instance.wxService = wxService;
    }
}
