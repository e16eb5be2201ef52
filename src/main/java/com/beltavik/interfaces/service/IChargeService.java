/*
 * Places a recharge order from a recharge id and a pay type; it returns void, so the caller gets
 * no order back from this call.
 */
package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

public interface IChargeService {

    /**
     * 下单获取支付订单
     */
    void requestOrder(@NotNull String rechargeId, @NotNull String payType);

}
