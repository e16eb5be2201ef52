/*
 * Provides LikeActivity's presenter, login service and router service through three static
 * setters, each performing one field assignment, with injectMembers doing nothing. Every needed
 * setter must be called explicitly after construction and before the activity reads the field. The
 * setters are independent of each other and can run in any order.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class LikeActivityInjector implements MembersInjector<LikeActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LikeActivity instance) {
    }


    public static void setLikePresenter(LikeActivity instance, ILikePresenter likePresenter) {
        instance.likePresenter = likePresenter;
    }

    public static void setLoginService(LikeActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setRouterService(LikeActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
