/*
 * Call-session contract keyed by conversation id: createRoom opens a room for audio or video, and
 * startAudio and startVideo begin a call between a from code and a to code. Each media type has a
 * disconnect that names the sender and an active disconnect that instead flags a timeout.
 */
package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

public interface IConversationService {

    /**
     * 创建房间
     */
    void createRoom(@NotNull String conversationId, @NotNull String fromCode, @NotNull String toCode, boolean isAudio);

    /**
     * 开始通话
     */
    void startAudio(@NotNull String conversationId, @NotNull String fromCode, @NotNull String toCode);

    /**
     * 视频断开
     */
    void disconnectVideo(@NotNull String conversationId, @NotNull String fromCode);

    /**
     * 视频主动断开
     */
    void activeDisconnectVideo(@NotNull String conversationId, boolean isTimeout);

    /**
     * 开始视频
     */
    void startVideo(@NotNull String conversationId, @NotNull String fromCode, @NotNull String toCode);

    /**
     * 通话断开
     */
    void disconnectAudio(@NotNull String conversationId, @NotNull String fromCode);

    /**
     * 通话主动断开
     */
    void activeDisconnectAudio(@NotNull String conversationId, boolean isTimeout);
}
