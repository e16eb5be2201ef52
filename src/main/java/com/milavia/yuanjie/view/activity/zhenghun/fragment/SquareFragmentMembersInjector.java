/*
 * Gives SquareFragment one static setter per injected dependency, including a check service; each
 * assigns its argument directly to the matching field of the passed instance, so an injector can
 * set fields one at a time in any order.
 */
package com.milavia.yuanjie.view.activity.zhenghun.fragment;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

public final class SquareFragmentMembersInjector implements MembersInjector<SquareFragment> {

    public void injectMembers(SquareFragment instance) {
    }

    public static void setWebApi(SquareFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(SquareFragment instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setLoginService(SquareFragment instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setSquarePresenter(SquareFragment instance, ISquarePresenter squarePresenter) {
        instance.squarePresenter = squarePresenter;
    }

    /**
     * There is no validation: null is stored unchanged and repeated calls keep only the last
     * value, as with every setter here.
     */
    public static void setCheckService(SquareFragment instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setRouterService(SquareFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
