/*
 * Gives EarningDetailActivity its presenter and router through two independent static setters that
 * assign the fields directly. Because injectMembers adds nothing, the caller must invoke both
 * setters, in either order, before the activity uses those fields.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IEarningDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

public final class EarningDetailActivityInjector implements MembersInjector<EarningDetailActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(EarningDetailActivity instance) {
    }

    public static void setEarningDetailPresenter(EarningDetailActivity instance, IEarningDetailPresenter earningDetailPresenter) {
        instance.earningDetailPresenter = earningDetailPresenter;
    }

    public static void setRouterService(EarningDetailActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
