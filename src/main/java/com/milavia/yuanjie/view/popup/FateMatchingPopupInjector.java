package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.IFateMatchingPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of FateMatchingPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class FateMatchingPopupInjector implements MembersInjector<FateMatchingPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FateMatchingPopup instance) {
    }

    public static void setFateMatchingPresenter(FateMatchingPopup instance,
            IFateMatchingPresenter fateMatchingPresenter) {
        // This writes the field directly, so renaming fateMatchingPresenter in FateMatchingPopup
        // needs the same change here.
        instance.fateMatchingPresenter = fateMatchingPresenter;
    }
}
