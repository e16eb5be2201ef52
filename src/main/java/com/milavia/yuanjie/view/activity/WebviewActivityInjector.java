package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IWebviewPresenter;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WebviewActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class WebviewActivityInjector implements MembersInjector<WebviewActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WebviewActivity instance) {
    }

    /**
     * Each setter assigns one field directly, so they can run in any order. The fields must stay
     * reachable from this package, or this no longer compiles.
     */
    public static void setWebviewPresenter(WebviewActivity instance,
            IWebviewPresenter webviewPresenter) {
        instance.webviewPresenter = webviewPresenter;
    }

    /**
     * A null passed here is stored as is.
     */
    public static void setLoginService(WebviewActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setAppVersionService(WebviewActivity instance,
            IAppVersionService appVersionService) {
        instance.appVersionService = appVersionService;
    }
}
