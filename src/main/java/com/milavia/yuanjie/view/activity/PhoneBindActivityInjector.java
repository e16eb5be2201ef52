/*
 * Holds one static setter that writes the presenter straight into PhoneBindActivity's field.
 * Because injectMembers does nothing, the presenter arrives only when setPhoneBindPresenter is
 * called.
 */
package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IPhoneBindPresenter;

import dagger.MembersInjector;

public final class PhoneBindActivityInjector implements MembersInjector<PhoneBindActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PhoneBindActivity instance) {
    }


    public static void setPhoneBindPresenter(PhoneBindActivity instance,
                                             IPhoneBindPresenter phoneBindPresenter) {
        instance.phoneBindPresenter = phoneBindPresenter;
    }
}
