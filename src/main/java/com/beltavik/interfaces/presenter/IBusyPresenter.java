package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 在忙中界面
 *
 */

public interface IBusyPresenter extends IBasePresenter{


    /**
     * 获取用户名字
     *
     * @param userId The user id.
     */
    void getName(@NotNull String userId);


    /**
     * 发送提醒消息
     *
     * @param userId The user id.
     */
    void sendOfflineMessages(@NotNull String userId);
}
