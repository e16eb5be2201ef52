/*
 * Adds to IBaseView one callback that reports a boolean outcome with a non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

public interface IExpendDetailActivity extends IBaseView {
    void onRedeemResponse(boolean result, @NotNull String msg);
}
