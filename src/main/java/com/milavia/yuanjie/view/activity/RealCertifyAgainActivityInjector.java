/*
 * Gives RealCertifyAgainActivity its config service, presenter and router service through static
 * setters that each do one direct assignment, while injectMembers leaves the activity as is. The
 * setters can run in any order and store null without complaint.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IRealCertifyAgainPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

public final class RealCertifyAgainActivityInjector
        implements MembersInjector<RealCertifyAgainActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(RealCertifyAgainActivity instance) {
    }


    public static void setConfigService(RealCertifyAgainActivity instance,
                                        IConfigService configService) {
        instance.configService = configService;
    }

    /**
     * Writes realCertifyAgainPersenter, whose name differs from the setter's, so a rename of the
     * field must update this assignment too.
     */
    public static void setRealCertifyAgainPresenter(RealCertifyAgainActivity instance,
                                                    IRealCertifyAgainPresenter realCertifyAgainPersenter) {
        instance.realCertifyAgainPersenter = realCertifyAgainPersenter;
    }

    public static void setRouterService(RealCertifyAgainActivity instance,
                                        IRouterService routerService) {
        instance.routerService = routerService;
    }
}
