package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 充值记录界面
 *
 */

public interface IChargeListPresenter extends IBasePresenter{

    /**
     * 发送请求获取充值记录信息
     * @param minId 用户id
     */
    void requestChargeList(@NotNull String minId);

    /**
     * 加载更多充值信息
     * @param maxId 用户id
     */
    void loadMoreChargeList(@NotNull String maxId);

    /**
     * 获取收益设置
     */
    void requestWithdraw();

}
