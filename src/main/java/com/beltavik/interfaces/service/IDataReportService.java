/*
 * Reporting contract: each method sends one kind of record, such as plugin permission state, call
 * duration by room and type, conversation status, a recharge result or a log file path; getCallLog
 * takes no argument and returns void.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.RechargeResultBean;

import org.jetbrains.annotations.NotNull;

public interface IDataReportService {

    /**
     * 插件权限
     */
    void plugin(boolean hasAll);

    /**
     * 聊天时长
     */
    void callLog(@NotNull String roomId, @NotNull String type);

    /**
     * 急速无感上报
     */
    void communicationFaceless(@NotNull String conversationId);

    /**
     * 聊天状态校验
     */
    void chatroomStatus(@NotNull String conversationId);

    /**
     * 融云音视频
     */
    void rcVoiceAndVideoLog(@NotNull String conversationId, @NotNull String navigationStatus);

    /**
     * 充值结果上传
     */
    void rechargeResult(@NotNull RechargeResultBean bean);

    /**
     * 开始上传日志
     */
    void uploadLog(@NotNull String filePath);

    /**
     * 获取通话日志
     */
    void getCallLog();
}
