package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IWechatNumberPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WechatNumberActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class WechatNumberActivityInjector implements MembersInjector<WechatNumberActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WechatNumberActivity instance) {
    }

    /**
     * Writes the field directly, so wechatNumberPresenter must stay non-private and visible from
     * this package, or this class stops compiling.
     */
    public static void setWechatNumberPresenter(WechatNumberActivity instance,
            IWechatNumberPresenter wechatNumberPresenter) {
        instance.wechatNumberPresenter = wechatNumberPresenter;
    }
}
