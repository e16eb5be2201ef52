/*
 * Static setters for the web API, login, router and IM service fields of DelistingStoryActivity;
 * each writes its argument into the given instance, so fields can be set in any order and a
 * repeated call overwrites the earlier value.
 */
package com.milavia.yuanjie.view.delisting;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class DelistingStoryActivityMembersInjector implements MembersInjector<DelistingStoryActivity> {

    @Override
    public void injectMembers(DelistingStoryActivity instance) {
    }

    /**
     * There is no null check, so a null webApi is stored as is.
     */
    public static void setWebApi(DelistingStoryActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(DelistingStoryActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(DelistingStoryActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setImService(DelistingStoryActivity instance, IImService imService) {
        instance.imService = imService;
    }
}
