package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ICallLogPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CallLogFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class CallLogFragmentInjector implements MembersInjector<CallLogFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CallLogFragment instance) {
    }

    public static void setRouterService(CallLogFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(CallLogFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * Plain field write with no null check; the presenter is bound in onCreateView, so it must be
     * set before then.
     */
    public static void setCallLogPresenter(CallLogFragment instance,
            ICallLogPresenter callLogPresenter) {
        instance.callLogPresenter = callLogPresenter;
    }

    /**
     * loginService.sex is what picks between the cost check and a direct video call.
     */
    public static void setLoginService(CallLogFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
