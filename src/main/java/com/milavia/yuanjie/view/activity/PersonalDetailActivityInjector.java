/*
 * Fills PersonalDetailActivity's five dependencies, including the IM service and the presenter,
 * with one static setter apiece and an empty injectMembers. Each setter is a single unguarded
 * assignment, so null is stored as given and repeated calls keep only the last value.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IPersonalDetailPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

public final class PersonalDetailActivityInjector implements MembersInjector<PersonalDetailActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PersonalDetailActivity instance) {
    }


    public static void setCheckService(PersonalDetailActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * This works only because the activity's imService field is visible to this package; making
     * that field private breaks this line at compile time.
     */
    public static void setImService(PersonalDetailActivity instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setLoginService(PersonalDetailActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setPersonalDetailPresenter(PersonalDetailActivity instance,
                                                  IPersonalDetailPresenter personalDetailPresenter) {
        instance.personalDetailPresenter = personalDetailPresenter;
    }

    public static void setRouterService(PersonalDetailActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
