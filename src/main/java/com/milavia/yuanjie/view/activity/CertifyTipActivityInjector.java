package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setter for the single injected dependency, the router service.
 */
public final class CertifyTipActivityInjector implements MembersInjector<CertifyTipActivity>
        {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CertifyTipActivity instance) {
    }

    public static void setRouterService(CertifyTipActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
