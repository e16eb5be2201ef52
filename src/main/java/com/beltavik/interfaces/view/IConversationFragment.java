/*
 * Callbacks for covers, history, cost checks, gift sending, call triggers, harassment limits,
 * balance and tip messages. It does not extend IBaseView and declares its own toast method.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.AdvertisementBean;
import com.beltavik.interfaces.beans.laixin.ChatGiftBean;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.CoverBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IConversationFragment {

    void onCoverUpdate(@NotNull List<CoverBean> list);

    void onHistoryMessagesResponse();

    /**
     * data may be null whatever result holds; msg is declared non-null.
     */
    void onCheckCost(boolean result, @NotNull String msg, @Nullable FemaleCostBean data);

    /**
     * freeCount is a plain int, and the interface sets no lower bound on it.
     */
    void onGiftSendResponse(boolean result, int freeCount, @NotNull ChatGiftBean data);

    void onGiftCall(@NotNull ChatGiftBean data);

    void onClientResponse(boolean permission, @NotNull String msg, @Nullable ClientBean data);

    void onVideoCall();

    void onVoiceCall();

    void onNextImAct(@NotNull String name);

    /**
     * isLimit may be null, so test it with Boolean.TRUE.equals rather than by unboxing.
     */
    void onHarass(@Nullable Boolean isLimit);

    void notificationRefreshFragment();

    void onGiftListNumber(@NotNull List<String> list);

    void onBalanceNotEnough(@NotNull String msg);

    void onNextImActView();

    void toast(@NotNull String msg);

    void onTipsResponse(@NotNull List<AdvertisementBean> data);

    void onFreeVideoTips(boolean show);

    void onPayPopupShown();
}
