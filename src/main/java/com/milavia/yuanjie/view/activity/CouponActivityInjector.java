package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.ICouponPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CouponActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class CouponActivityInjector implements MembersInjector<CouponActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CouponActivity instance) {
    }

    /**
     * Assigns the field directly, so couponPresenter must stay non-private in CouponActivity,
     * which shares this package.
     */
    public static void setCouponPresenter(CouponActivity instance,
            ICouponPresenter couponPresenter) {
        instance.couponPresenter = couponPresenter;
    }
}
