/*
 * Goods-list, payment and settings callbacks for a view. Goods and payment failures use dedicated
 * error methods, while settings and agreement results use a flag with a nullable SettingsResponse.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean;
import com.beltavik.interfaces.beans.laixin.PayBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IChargeActivity extends IBaseView {

    /**
     * Guard position against values outside 0..list.size()-1 before indexing.
     */
    void onGoodsChanged(@NotNull List<DiamondGoodsBean> list, int position);

    void onGoodsChangedError(@NotNull String msg);

    void onStartPay(@NotNull PayBean data);

    void onPayError(@NotNull String msg);

    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onAgreementResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onInfoUpdated();
}
