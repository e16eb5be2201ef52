package com.milavia.yuanjie.view.delisting.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.milavia.yuanjie.view.delisting.IDelistingDatePresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of DelistingDateFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class DelistingDateFragmentMembersInjector
        implements MembersInjector<DelistingDateFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(DelistingDateFragment instance) {
    }

    /**
     * Each setter writes the field directly, so the fragment's injected fields must stay
     * non-private and keep these names.
     */
    public static void setDelistingDatePresenter(DelistingDateFragment instance,
            IDelistingDatePresenter delistingDatePresenter) {
        instance.delistingDatePresenter = delistingDatePresenter;
    }

    public static void setWebApi(DelistingDateFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Nothing here orders the setters; a field read before its setter runs still holds its
     * default.
     */
    public static void setOssService(DelistingDateFragment instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setLoginService(DelistingDateFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(DelistingDateFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
