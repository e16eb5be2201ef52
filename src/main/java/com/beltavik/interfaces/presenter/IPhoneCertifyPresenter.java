/*
 * requestSms takes a phone; identifyPhone takes phone and code, all non-null.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IPhoneCertifyPresenter extends IBasePresenter {
    void identifyPhone(@NotNull String phone, @NotNull String code);

    void requestSms(@NotNull String phone);
}
