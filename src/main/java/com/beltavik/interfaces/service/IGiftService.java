/*
 * Gift contract: the gift list is fetched with a refresh flag, and sendGift sends a count of one
 * GiftBean to a target id.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.GiftBean;

import org.jetbrains.annotations.NotNull;

public interface IGiftService {

    /**
     * 请求礼物列表数据
     */
    void requestGift(boolean isRefresh);

    /**
     * 请求礼物发送
     */
    void sendGift(@NotNull GiftBean giftBean, @NotNull String targetId, int count);

}
