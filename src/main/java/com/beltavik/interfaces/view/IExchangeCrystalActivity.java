/*
 * View callbacks for a withdrawal result and for an exchange outcome.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.Withdraw;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IExchangeCrystalActivity extends IBaseView {

    /**
     * Both withdraw and msg may be null here, unlike the non-null msg of onExchange.
     */
    void onResponseWithdraw(boolean result, @Nullable Withdraw withdraw, @Nullable String msg);

    void onExchange(@Nullable Boolean result, @NotNull String msg);
}
