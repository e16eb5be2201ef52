/*
 * Popup callbacks for knapsack and gift lists of GiftBean, count options as strings, a send
 * acknowledgement, a balance message, a toast and an info refresh.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.GiftBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IGiftPopup {
    void onKnapsackListChanged(@NotNull List<GiftBean> list);

    void onGiftListChanged(@NotNull List<GiftBean> gifts);

    /**
     * Counts arrive as strings, so parse them before doing arithmetic.
     */
    void onGiftCountListChanged(@NotNull List<String> gifts);

    void onGiftSendResponse(boolean ack);

    void onBalanceNotEnough(@NotNull String msg);

    void toast(@NotNull String msg);

    void onInfoUpdated();
}
