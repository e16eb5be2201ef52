/*
 * Popup callback, not an IBaseView, that receives a settings result: a submit flag, a nullable
 * SettingsResponse and a non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ITipPopup {
    void onSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);
}
