/*
 * Static setters that fill the web API, login, OSS and IM service fields of a
 * DelistingDatePresenter, one field per call, by direct assignment.
 */
package com.milavia.yuanjie.view.delisting;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

public final class DelistingDatePresenterMembersInjector implements MembersInjector<DelistingDatePresenter> {

    public void injectMembers(DelistingDatePresenter instance) {
    }

    public static void setWebApi(DelistingDatePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(DelistingDatePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Stores the argument as given, null included; a later call replaces the earlier value.
     */
    public static void setOssService(DelistingDatePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(DelistingDatePresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
