package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.ITodayFatePresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TodayFatePopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class TodayFatePopupInjector implements MembersInjector<TodayFatePopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TodayFatePopup instance) {
    }

    /**
     * Writes the lateinit field directly, which Java can reach only while todayFatePresenter stays
     * a non-private lateinit var.
     */
    public static void setTodayFatePresenter(TodayFatePopup instance,
            ITodayFatePresenter todayFatePresenter) {
        instance.todayFatePresenter = todayFatePresenter;
    }

    /**
     * Same rule: routerService must stay a non-private lateinit var for this assignment to
     * compile.
     */
    public static void setRouterService(TodayFatePopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
