/*
 * Two result callbacks of the same shape, one carrying a whole SettingsResponse and one a single
 * Setting, each with a nullable payload and a non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.Setting;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IChargeSettingActivity extends IBaseView {
    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onSettingResponse(boolean result, @Nullable Setting data, @NotNull String msg);
}
