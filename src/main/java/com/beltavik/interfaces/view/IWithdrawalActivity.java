/*
 * Withdrawal view over IBaseView with an argument-free withdrawal signal, a withdraw result, the
 * shared settings response and card details that may be null.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.Withdraw;
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWithdrawalActivity extends IBaseView {
    void onWithdrawal();
    /**
     * Both the payload and the message may be null here, so neither can be relied on to describe a
     * failure.
     */
    void onResponseWithdraw(boolean isSubmit, @Nullable Withdraw withdraw, @Nullable String message);
    void onSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);
    void onCardInformation(@Nullable WithdrawCardBean bean);
}
