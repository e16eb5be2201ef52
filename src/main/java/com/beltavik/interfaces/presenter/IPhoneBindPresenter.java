/*
 * sandCode takes a phone number; bindPhone takes the phone plus a code.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IPhoneBindPresenter extends IBasePresenter {

    void sandCode(@NotNull String phone);

    void bindPhone(@NotNull String phone, @NotNull String code);
}
