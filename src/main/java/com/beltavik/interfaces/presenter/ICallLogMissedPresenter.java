package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录——未接通通话记录子页面
 *
 */

public interface ICallLogMissedPresenter extends IBasePresenter{
    /**
     * 获取会话记录
     *
     * @param userId The user id.
     */
    void getCallLog(@NotNull String userId);


    /**
     * 获取更多会话记录
     *
     * @param userId The user id.
     */
    void getMoreCallLog(@NotNull String userId);

    /**
     * 检查首次高消费
     *
     * @param userId   The user id.
     * @param targetId The target id.
     */
    void checkConsumption(@NotNull String userId, @NotNull String targetId);



    /**
     * 发送短信
     *
     * @param context The context.
     * @param userId  The user id.
     */
    void smsContact(@NotNull Context context, @NotNull String userId);

    /**
     * 视频联系
     *
     * @param context The context.
     * @param userId  The user id.
     */
    void videoContact(@NotNull Context context, @NotNull String userId);
}
