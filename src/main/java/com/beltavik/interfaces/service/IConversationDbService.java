/*
 * Local store contract for conversation records: offline-message entries per user,
 * message-interaction rows per conversation, per-user chat counts and in-progress video data.
 * Writes and lookups are keyed by user id or conversation id, except deleteCloseFriend, which
 * takes no key.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.db.MessageNotReplied;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * findCloseFriend returns void while getOfflineMessageState and findChatCount return int, so only
 * those two give a value to the caller; the two addInteract overloads differ only by the trailing
 * float minute.
 */
public interface IConversationDbService {

    /**
     * 添加离线消息
     */
    void addOfflineMessage(@NotNull String userId, long videoTime);

    /**
     * 添加/更新消息交互
     */
    void addMessageInteraction(@NotNull String conversationId, int messageType, long time);

    /**
     * 删除消息交互记录
     */
    void deleteMessageInteraction(@NotNull String conversationId);

    /**
     * 消息交互列表
     */
    @NotNull
    List<MessageNotReplied> messageInteractionList();

    /**
     * 更新聊天次数
     */
    void updateChatCount(@NotNull String userId, boolean updateCount);

    /**
     * 获取聊天次数
     */
    int findChatCount(@NotNull String userId);

    /**
     * 获取离线消息存储
     */
    int getOfflineMessageState(@NotNull String userId);

    /**
     * 查询正在执行的曲线中视频数据
     */
    void findCloseFriend(@NotNull String conversationId);

    /**
     * 新添加正在执行的曲线中视频数据
     */
    void addCloseFriend(@NotNull String conversationId, @NotNull String from, @NotNull String title, long start, int type);

    /**
     * 删除正在执行的曲线中视频数据
     */
    void deleteCloseFriend();

    /**
     * 更新/添加消息交互
     */
    void addInteract(@NotNull String conversationId, @NotNull String conversationName, @NotNull String avatar, long id, int status, float minute);

    /**
     * 更新/添加消息交互
     */
    void addInteract(@NotNull String conversationId, @NotNull String conversationName, @NotNull String avatar, long id, int status);
}
