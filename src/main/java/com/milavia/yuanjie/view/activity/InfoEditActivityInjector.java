package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IInfoEditPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of InfoEditActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class InfoEditActivityInjector implements MembersInjector<InfoEditActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(InfoEditActivity instance) {
    }

    public static void setInfoEditPresenter(InfoEditActivity instance,
            IInfoEditPresenter infoEditPresenter) {
        // A direct field write, so infoEditPresenter must stay accessible from this package under
        // that exact name.
        instance.infoEditPresenter = infoEditPresenter;
    }

    public static void setLoginService(InfoEditActivity instance, ILoginService loginService) {
        // Same rule for loginService; nothing stops a null being stored.
        instance.loginService = loginService;
    }

    public static void setRouterService(InfoEditActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
