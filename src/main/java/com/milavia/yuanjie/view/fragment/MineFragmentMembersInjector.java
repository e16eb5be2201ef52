package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMinePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.INotificationService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MineFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MineFragment instance) {
    }

    /**
     * The setters write the fields directly from another class, so none of these five fields can
     * be private to MineFragment.
     */
    public static void setMinePresenter(MineFragment instance, IMinePresenter minePresenter) {
        instance.minePresenter = minePresenter;
    }

    public static void setRouterService(MineFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setLoginService(MineFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setNotificationService(MineFragment instance,
            INotificationService notificationService) {
        instance.notificationService = notificationService;
    }

    public static void setCheckService(MineFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
