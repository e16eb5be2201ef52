/*
 * Fills the five injectable fields of CertifyActivity through separate static setters, each a
 * single direct field write, and injectMembers performs none of them. The activity's fields must
 * stay reachable from this package for these writes to compile. Any setter left uncalled leaves
 * its field as the activity set it.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.ICertifyPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IWxService;

import dagger.MembersInjector;

public final class CertifyActivityInjector implements MembersInjector<CertifyActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CertifyActivity instance) {
    }

    public static void setCertifyPresenter(CertifyActivity instance, ICertifyPresenter certifyPresenter) {
        instance.certifyPresenter = certifyPresenter;
    }

    /**
     * No check on the argument, so a null configService is stored as given.
     */
    public static void setConfigService(CertifyActivity instance, IConfigService configService) {
        instance.configService = configService;
    }

    public static void setLoginService(CertifyActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(CertifyActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setWxService(CertifyActivity instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
