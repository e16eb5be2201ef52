/*
 * View callbacks that receive non-null CouponBean lists through two separate methods, which an
 * implementer can handle differently.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CouponBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ICouponActivity extends IBaseView{

    void responseCoupon(@NotNull List<CouponBean> data);

    void responseMoreCoupon(@NotNull List<CouponBean> data);
}
