package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ICallLogMissedPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CallLogMissedFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CallLogMissedFragmentInjector implements MembersInjector<CallLogMissedFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CallLogMissedFragment instance) {
    }

    /**
     * Direct field writes: CallLogMissedFragment's injected fields must stay non-private and keep
     * these names.
     */
    public static void setRouterService(CallLogMissedFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(CallLogMissedFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * Takes an ICallLogMissedPresenter, not ICallLogPresenter, even though the field is named
     * callLogPresenter.
     */
    public static void setCallLogPresenter(CallLogMissedFragment instance,
            ICallLogMissedPresenter callLogPresenter) {
        instance.callLogPresenter = callLogPresenter;
    }

    public static void setLoginService(CallLogMissedFragment instance, ILoginService loginService) {
        // Nothing here orders the setters or checks for null; a later call overwrites an earlier
        // one.
        instance.loginService = loginService;
    }
}
