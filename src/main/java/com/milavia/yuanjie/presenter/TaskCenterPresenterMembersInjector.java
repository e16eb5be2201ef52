package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TaskCenterPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class TaskCenterPresenterMembersInjector
        implements MembersInjector<TaskCenterPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TaskCenterPresenter instance) {
    }

    /**
     * Assigns loginService directly, so making it private in TaskCenterPresenter breaks this line.
     */
    public static void setLoginService(TaskCenterPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException here.
     */
    public static void setWebApi(TaskCenterPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers leaves ossService untouched, so it keeps its prior value until this runs.
     */
    public static void setOssService(TaskCenterPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
