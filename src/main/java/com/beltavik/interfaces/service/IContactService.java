/*
 * Contact contract: the list and friend-request fetches take an isRefresh flag, a request id is
 * answered with agree or decline, a friend is removed by id, and isFriend answers synchronously
 * for a target id.
 */
package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

public interface IContactService {

    /**
     * 请求联系人列表
     */
    void requestContact(boolean isRefresh);

    /**
     * 请求联系人请求列表
     */
    void getFriendRequest(boolean isRefresh);

    /**
     * 处理请求
     */
    void handleRequest(@NotNull String requestId, boolean isAgree);

    /**
     * 刪除朋友
     */
    void deleteFriend(@NotNull String friendId);

    /**
     * 检查关系是否为朋友
     */
    boolean isFriend(@NotNull String targetId);

}
