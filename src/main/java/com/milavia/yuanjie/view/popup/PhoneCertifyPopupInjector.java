package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IPhoneCertifyPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PhoneCertifyPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class PhoneCertifyPopupInjector implements MembersInjector<PhoneCertifyPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PhoneCertifyPopup instance) {
    }

    public static void setPhoneCertifyPresenter(PhoneCertifyPopup instance,
            IPhoneCertifyPresenter phoneCertifyPresenter) {
        // This writes the field directly, so renaming phoneCertifyPresenter in PhoneCertifyPopup
        // needs the same change here.
        instance.phoneCertifyPresenter = phoneCertifyPresenter;
    }
}
