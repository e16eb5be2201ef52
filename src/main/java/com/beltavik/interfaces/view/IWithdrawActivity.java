/*
 * Withdraw screen over IBaseView: a non-null ChargeBean list, a withdraw result and the common
 * settings response. Both results pair an isSubmit flag with a nullable payload and a non-null
 * message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ChargeBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.Withdraw;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWithdrawActivity extends IBaseView {
    void onListResponse(@NotNull List<ChargeBean> list);
    /**
     * The message here is non-null, unlike the nullable message in IWithdrawalActivity's method of
     * the same name.
     */
    void onResponseWithdraw(boolean isSubmit, @Nullable Withdraw withdraw, @NotNull String message);
    void onSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);
}
