package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IBusyPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of BusyTipsPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class BusyTipsPopupInjector implements MembersInjector<BusyTipsPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(BusyTipsPopup instance) {
    }

    /**
     * This writes the field directly with no null check. A later call overwrites an earlier one.
     */
    public static void setBusyPresenter(BusyTipsPopup instance, IBusyPresenter busyPresenter) {
        instance.busyPresenter = busyPresenter;
    }
}
