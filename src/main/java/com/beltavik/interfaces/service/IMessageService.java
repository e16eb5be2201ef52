/*
 * Per-conversation lookups for remark name, relation and online status; each takes a conversation
 * id and returns void, so none hands a value back to its caller.
 */
package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

public interface IMessageService {

    /**
     * 获取备注
     */
    void getRemarkName(@NotNull String conversationId);

    /**
     * 获取关系
     */
    void getRelation(@NotNull String conversationId);

    /**
     * 获取在线状态
     */
    void getOnlineStatus(@NotNull String conversationId);

}
