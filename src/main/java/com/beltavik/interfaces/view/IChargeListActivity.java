/*
 * View callbacks that deliver ChargeBean lists through two methods, plus a withdrawal result with
 * optional Withdraw data.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ChargeBean;
import com.beltavik.interfaces.beans.laixin.Withdraw;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IChargeListActivity extends IBaseView {
    void onListResponse(@NotNull List<ChargeBean> list);

    void onMoreListResponse(@NotNull List<ChargeBean> list);

    /**
     * data may be null regardless of result; msg is declared non-null.
     */
    void onResponseWithdraw(boolean result, @Nullable Withdraw data, @NotNull String msg);
}
