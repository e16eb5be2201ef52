package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMsgFriPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MsgFriFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MsgFriFragmentInjector implements MembersInjector<MsgFriFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MsgFriFragment instance) {
    }

    /**
     * This must run before onCreateView, whose first step reads msgFriPresenter.
     */
    public static void setMsgFriPresenter(MsgFriFragment instance,
            IMsgFriPresenter msgFriPresenter) {
        instance.msgFriPresenter = msgFriPresenter;
    }

    public static void setCheckService(MsgFriFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * The click handlers set in initView and the banner read this field.
     */
    public static void setRouterService(MsgFriFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * onFriendChanged compares each receiver against this service's userId.
     */
    public static void setLoginService(MsgFriFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(MsgFriFragment instance, IImService imService) {
        instance.imService = imService;
    }
}
