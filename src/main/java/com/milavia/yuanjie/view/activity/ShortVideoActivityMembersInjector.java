package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IShortVideoPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ShortVideoActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class ShortVideoActivityMembersInjector
        implements MembersInjector<ShortVideoActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ShortVideoActivity instance) {
    }

    /**
     * Assigns the field directly, so the field must stay visible to this package. A null argument
     * is stored without a check.
     */
    public static void setConfigService(ShortVideoActivity instance, IConfigService configService) {
        instance.configService = configService;
    }

    public static void setShortVideoPresenter(ShortVideoActivity instance,
            IShortVideoPresenter shortVideoPresenter) {
        instance.shortVideoPresenter = shortVideoPresenter;
    }

    /**
     * Setter order does not matter: each setter writes its own field and none reads another.
     */
    public static void setRouterService(ShortVideoActivity instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
