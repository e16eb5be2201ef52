/*
 * Notification-settings view: one callback shows or hides a permission prompt by a boolean, and
 * the other returns a skin switch result whose Setting may be null.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.Setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISettingNewMessageActivity extends IBaseView {
    void onShowMsgNotifyPermission(boolean isShow);

    void onSkinSwitchResponse(boolean isSubmit,@Nullable Setting setting, @NotNull String message);
}
