/*
 * Callbacks an invite screen receives: settings with a success flag and description, first and
 * later batches of invite data, and the invite link as a plain string.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.InviteResponse;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IInviteActivity extends IBaseView {

    /**
     * 系统配置信息(推广海报、视频、次数，链接)
     */
    void onSettingsResponse(boolean flag, @Nullable SettingsResponse settingsResponse, @NotNull String desc);

    void onInviteResponse(@NotNull InviteResponse inviteResponse);

    /**
     * Takes the same InviteResponse type as onInviteResponse, so the two differ only in which one
     * is called.
     */
    void onMoreInviteResponse(@NotNull InviteResponse inviteResponse);

    void onUrlResponse(@NotNull String inviteLink);
}
