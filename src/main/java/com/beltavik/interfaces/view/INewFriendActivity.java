/*
 * Callbacks for a new-friends screen: a success flag after handling a friend greeting, and the
 * updated greeting-friend list.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.AddFriendResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface INewFriendActivity extends IBaseView {

    /**
     * 处理招呼好友
     */
    void onHandleFriendComplete(boolean flag);

    /**
     * 招呼好友列表
     */
    void onFriendChanged(@NotNull List<AddFriendResponse> friends);
}
