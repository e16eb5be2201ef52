/*
 * withdraw takes an int type, a float money amount, and account and name strings;
 * requestChargeList takes money as a String.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IWithdrawPresenter extends IBasePresenter {

    void requestSetting();

    void requestWithdraw();

    void withdraw(int type, float money, @NotNull String account, @NotNull String name);

    void requestChargeList(@NotNull String money);
}
