package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IVideoBusyPresenter;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BusyVideoActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class BusyVideoActivityInjector implements MembersInjector<BusyVideoActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BusyVideoActivity instance) {
    }

    public static void setVideoBusyPresenter(BusyVideoActivity instance,
            IVideoBusyPresenter videoBusyPresenter) {
        // The properties are lateinit. BusyVideoActivity.onCreate uses videoBusyPresenter right
        // after super.onCreate, so this setter must have run by then or the read throws.
        instance.videoBusyPresenter = videoBusyPresenter;
    }

    public static void setImService(BusyVideoActivity instance, IImService imService) {
        // imService is first read when a call is answered.
        instance.imService = imService;
    }

    public static void setLoginService(BusyVideoActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
