package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.ITipPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of TipPopup, one field
 * each, with no null check; a later call overwrites an earlier one.
 */
public final class TipPopupInjector implements MembersInjector<TipPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(TipPopup instance) {
    }

    /**
     * Assigns the field directly; TipPopup's tipPresenter has to stay a field visible from this
     * package.
     */
    public static void setTipPresenter(TipPopup instance, ITipPresenter tipPresenter) {
        instance.tipPresenter = tipPresenter;
    }

    /**
     * Assigns routerService directly, with the same visibility rule as the setter above.
     */
    public static void setRouterService(TipPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
