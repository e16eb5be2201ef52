package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IRealCertifyPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of RealCertifyActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class RealCertifyActivityInjector implements MembersInjector<RealCertifyActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RealCertifyActivity instance) {
    }

    /**
     * The field is named realCertifyPersenter.
     */
    public static void setRealCertifyPresenter(RealCertifyActivity instance,
            IRealCertifyPresenter realCertifyPresenter) {
        instance.realCertifyPersenter = realCertifyPresenter;
    }

    public static void setConfigService(RealCertifyActivity instance,
            IConfigService configService) {
        instance.configService = configService;
    }

    public static void setRouterService(RealCertifyActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }
}
