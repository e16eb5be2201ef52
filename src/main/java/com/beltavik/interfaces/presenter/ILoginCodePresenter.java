/*
 * Login-by-code contract with two login overloads; every String parameter across its methods is
 * annotated non-null.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ILoginCodePresenter extends IBasePresenter {

    void getSettings();

    void requestCode(@NotNull String phone);

    void customerService(@NotNull Context context);

    void login(@NotNull String phone, @NotNull String code, @NotNull String deviceId);

    /**
     * Differs from the three-argument login only by the trailing invite string.
     */
    void login(@NotNull String phone, @NotNull String code,@NotNull String deviceId, @NotNull String invite);

    void loginWx();

    void updateDevice(@NotNull String deviceId, @NotNull String token);

    void getTemporaryToken(@NotNull String wechatCode,@NotNull String wechatOpenId);

}
