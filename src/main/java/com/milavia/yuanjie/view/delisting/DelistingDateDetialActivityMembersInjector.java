/*
 * Static setters for the web API, login, router and IM service fields of
 * DelistingDateDetialActivity; each assigns its argument to the given instance, so the four
 * dependencies can be set independently.
 */
package com.milavia.yuanjie.view.delisting;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class DelistingDateDetialActivityMembersInjector implements MembersInjector<DelistingDateDetialActivity> {

    @Override
    public void injectMembers(DelistingDateDetialActivity instance) {
    }

    public static void setWebApi(DelistingDateDetialActivity instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(DelistingDateDetialActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(DelistingDateDetialActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    /**
     * Assigns without checks, so passing null leaves the field null.
     */
    public static void setImService(DelistingDateDetialActivity instance, IImService imService) {
        instance.imService = imService;
    }
}
