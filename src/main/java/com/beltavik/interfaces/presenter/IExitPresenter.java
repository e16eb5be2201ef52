package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 退出APP的页面
 *
 */

public interface IExitPresenter extends IBasePresenter{

    /**
     * 获取客户端
     * @param userId 用户id
     */
    void getClient(@NotNull String userId);

    /**
     * Takes no arguments and returns nothing; the loaded conversations are not handed back through
     * this call.
     */
    void getConversations();

    /**
     * Takes no arguments and returns nothing, like getConversations above it.
     */
    void getExitRetain();

    /**
     * 开始会话
     *
     * @param context The context.
     */
    void startConversation(@NotNull Context context);

}
