package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 打招呼功能界面
 *
 */

public interface IGreetPresenter extends IBasePresenter{

    /**
     * 发送请求发送群发消息
     * @param greetings 群发消息内容
     */
    void sendBatch(@NotNull String greetings);

    /**
     * 发送请求获取群发消息
     */
    void getGreetings();
}
