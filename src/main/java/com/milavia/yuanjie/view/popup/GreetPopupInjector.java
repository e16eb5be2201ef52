package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IGreetPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of GreetPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class GreetPopupInjector implements MembersInjector<GreetPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(GreetPopup instance) {
    }

    /**
     * This writes the field directly, so renaming greetPresenter in GreetPopup needs the same
     * change here.
     */
    public static void setGreetPresenter(GreetPopup instance, IGreetPresenter greetPresenter) {
        instance.greetPresenter = greetPresenter;
    }

    /**
     * Same rule for routerService.
     */
    public static void setRouterService(GreetPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
