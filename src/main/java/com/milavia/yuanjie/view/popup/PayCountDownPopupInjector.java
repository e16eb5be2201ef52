package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.ICountDownPopupPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PayCountDownPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class PayCountDownPopupInjector implements MembersInjector<PayCountDownPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PayCountDownPopup instance) {
    }

    /**
     * The field is named countdownPopupPresenter.
     */
    public static void setCountDownPopupPresenter(PayCountDownPopup instance,
            ICountDownPopupPresenter countDownPopupPresenter) {
        // This writes the field directly, so renaming countdownPopupPresenter in PayCountDownPopup
        // needs the same change here.
        instance.countdownPopupPresenter = countDownPopupPresenter;
    }
}
