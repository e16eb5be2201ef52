package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ITaskCenterPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TaskCenterActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TaskCenterActivityMembersInjector
        implements MembersInjector<TaskCenterActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TaskCenterActivity instance) {
    }

    /**
     * Each setter assigns one field directly, so the setters can run in any order. The field must
     * stay reachable from this package, or the assignment no longer compiles.
     */
    public static void setCheckService(TaskCenterActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setTaskCenterPresenter(TaskCenterActivity instance,
            ITaskCenterPresenter taskCenterPresenter) {
        instance.taskCenterPresenter = taskCenterPresenter;
    }

    /**
     * A null passed here is stored as is.
     */
    public static void setLoginService(TaskCenterActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(TaskCenterActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
