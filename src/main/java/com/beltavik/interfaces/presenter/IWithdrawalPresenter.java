/*
 * withdrawal takes an int type, a float money amount and four non-null strings: account, name,
 * bankName and bankCode; customerService takes a Context, and the rest take nothing.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IWithdrawalPresenter extends IBasePresenter {

    void getCardInformation();

    void requestSetting();

    void requestWithdraw();

    void withdrawal(int type, float money, @NotNull String account, @NotNull String name, @NotNull String bankName, @NotNull String bankCode);

    void customerService(@NotNull Context context);
}
