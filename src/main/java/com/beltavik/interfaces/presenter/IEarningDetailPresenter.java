package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物收益详情界面
 *
 */

public interface IEarningDetailPresenter extends IBasePresenter{

    /**
     * 发送请求获取对应的钻石消耗明细
     * @param type 礼物类型
     * @param minId 用户id
     */
    void requestEarningDetail(@NotNull String type, @NotNull String minId);

    /**
     * 发送请求获取钻石数种类
     */
    void requestEarningType();

    /**
     * 发送请求获取更多对应的礼物收益明细
     * @param type 礼物类型
     * @param maxId 用户id
     */
    void requestMoreEarningDetail(@NotNull String type, @NotNull String maxId);
}
