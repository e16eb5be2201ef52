/*
 * Exposes one static setter per injected dependency of MyMarriageFragment; each writes its
 * argument straight into the matching field of the given instance, so an injector can fill the
 * fragment field by field in any order.
 */
package com.milavia.yuanjie.view.activity.zhenghun.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

public final class MyMarriageFragmentMembersInjector implements MembersInjector<MyMarriageFragment> {

    public void injectMembers(MyMarriageFragment instance) {
    }

    /**
     * Plain assignment with no null check: a null value is stored as is, and a second call
     * overwrites the first.
     */
    public static void setWebApi(MyMarriageFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(MyMarriageFragment instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setLoginService(MyMarriageFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setSquarePresenter(MyMarriageFragment instance, ISquarePresenter squarePresenter) {
        instance.squarePresenter = squarePresenter;
    }

    public static void setRouterService(MyMarriageFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
