/*
 * Two callbacks that each take a nullable ExchangeResponse, so both must handle a missing payload.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ExchangeResponse;

import org.jetbrains.annotations.Nullable;

public interface IExchangeCrystalListActivity extends IBaseView {

    void onExchangeList(@Nullable ExchangeResponse data);

    void onMoreExchangeList(@Nullable ExchangeResponse data);
}
