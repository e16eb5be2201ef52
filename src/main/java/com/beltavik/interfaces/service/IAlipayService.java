/*
 * Contract for starting a payment from an Activity with a PayBean order; both arguments are marked
 * non-null.
 */
package com.beltavik.interfaces.service;

import android.app.Activity;

import com.beltavik.interfaces.beans.laixin.PayBean;

import org.jetbrains.annotations.NotNull;

public interface IAlipayService {

    /**
     * 支付宝支付
     */
    void payReq(@NotNull Activity activity, @NotNull PayBean orderData);

}
