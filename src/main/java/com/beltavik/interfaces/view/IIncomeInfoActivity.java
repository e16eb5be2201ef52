/*
 * Income callbacks: certification status, two settings results of the same shape, bonus, gift and
 * chat lists each split across two methods, a withdrawal result, and optional card details.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.BonusBean;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;
import com.beltavik.interfaces.beans.laixin.DeptBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.Withdraw;
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IIncomeInfoActivity extends IBaseView {
    void onStatusChanged(@NotNull CertifyStatusBean data);

    /**
     * Same signature as onSettingsResponse; only the method name tells the two results apart.
     */
    void onUserSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onBonusResponse(@NotNull List<BonusBean> list);

    void onMoreBonusResponse(@NotNull List<BonusBean> list);

    /**
     * Unlike the chat callbacks, the gift callbacks also pass a non-null message with the DeptBean
     * list.
     */
    void onGiftResponse(@NotNull String msg, @NotNull List<DeptBean> data);

    void onMoreGiftResponse(@NotNull String msg, @NotNull List<DeptBean> data);

    void onChatResponse(@NotNull List<DeptBean> list);

    void onMoreChatResponse(@NotNull List<DeptBean> list);

    /**
     * data may be null whatever result holds; msg is declared non-null.
     */
    void onResponseWithdraw(boolean result, @Nullable Withdraw data, @NotNull String msg);

    /**
     * card may be null, so guard before reading its fields.
     */
    void onCardInformation(@Nullable WithdrawCardBean card);
}
