/*
 * Settings contract; updateSetting takes a String-to-Boolean map, setCitySwitch an int status,
 * customerService a Context, and every other method takes nothing.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ISettingPresenter extends IBasePresenter {

    void logout();

    void cancellation();

    void updateSetting(@NotNull Map<String, Boolean> params);

    void getSettings();

    void getCertifyStatus();

    void requestSkinSetting();

    void getCitySwitch();
    void setCitySwitch(final int status);
    void requestSkinSwitch();

    void customerService(@NotNull Context context);
}
