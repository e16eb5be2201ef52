/*
 * Settings-screen view contract over IBaseView with seven callbacks. Every method but
 * onStatusChanged carries an isSubmit flag and a message that is never null, so a failure can
 * still be shown. Payloads are nullable and can be absent even when a message is present.
 * onStatusChanged alone receives a non-null status with no flag.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;
import com.beltavik.interfaces.beans.laixin.Setting;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISettingActivity extends IBaseView {
    void onStatusChanged(@NotNull CertifyStatusBean status);

    void onCancellationResponse(boolean isSubmit,@NotNull String message);

    void onGetCitySwitch(boolean isSubmit, int requestCode,@NotNull String message);

    void onSetCitySwitch(boolean isSubmit, int requestCode,@NotNull String message);

    void onSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);

    /**
     * Has the same signature as onSettingsResponse, so both can share one handler body if the
     * payload is treated the same way.
     */
    void onSkinSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);

    void onSkinSwitchResponse(boolean isSubmit,@Nullable Setting setting, @NotNull String message);
}
