/*
 * Callbacks for intimacy, interaction lists, unread state, a CloseFriend from the db bean package,
 * remind status, settings and a refresh signal.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.db.CloseFriend;
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean;
import com.beltavik.interfaces.beans.laixin.IntimacyBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.UnreadBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICloseFriendsFragment extends IBaseView {

    void onIntimacyResponse(@NotNull IntimacyBean data);

    /**
     * list is declared non-null even when result is false, so read result before trusting its
     * contents.
     */
    void onInteractResponse(boolean result, @NotNull List<CloseFriendsBean> list);

    void onMoreInteractResponse(boolean result, @NotNull List<CloseFriendsBean> list);

    void onSumUnreadResponse(boolean result);

    void onClearInteractUnreadResponse();

    void onUnreadResponse(@NotNull UnreadBean data);

    void onCloseFriendResponse(@NotNull String msg, @NotNull CloseFriend data);

    /**
     * status is a raw int, and this interface fixes none of its allowed values.
     */
    void onOnlineRemindStatusResponse(@NotNull String msg, int status);

    void onRefreshInteract();

    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);
}
