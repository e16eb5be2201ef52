/*
 * Phone login contract: requestCode takes a phone number, and login takes phone, code, areaCode
 * and inviteCode, all non-null.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ILoginPhonePresenter extends IBasePresenter {

    void requestCode(@NotNull String phone);

    void customerService(@NotNull Context context);

    void login(@NotNull String phone, @NotNull String code, @NotNull String areaCode, @NotNull String inviteCode);
}
