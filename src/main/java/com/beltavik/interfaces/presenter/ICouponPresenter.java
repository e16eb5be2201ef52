package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 优惠券界面
 *
 */

public interface ICouponPresenter extends IBasePresenter{

    /**
     * 获取优惠券信息
     */
    void getCouponList();

    /**
     * 获取更多优惠券信息
     */
    void getMoreCouponList();
}
