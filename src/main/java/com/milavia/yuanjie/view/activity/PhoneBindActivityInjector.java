package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IPhoneBindPresenter;

import dagger.MembersInjector;

/**
 * Static setter that places the injected presenter into the activity.
 */
public final class PhoneBindActivityInjector implements MembersInjector<PhoneBindActivity>
{


    public static void setPhoneBindPresenter(PhoneBindActivity instance,
                                             IPhoneBindPresenter phoneBindPresenter) {
        instance.phoneBindPresenter = phoneBindPresenter;
    }
}
