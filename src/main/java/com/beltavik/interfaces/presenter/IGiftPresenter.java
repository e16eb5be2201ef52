package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.GiftBean;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物界面
 *
 */

public interface IGiftPresenter extends IBasePresenter{

    /**
     * 更新用户信息
     */
    void refreshClient();

    /**
     * 获取用户钱包信息
     */
    float getWallet();


    /**
     * 发送请求获取礼物信息
     * @param enable 是否开启水晶显示
     */
    void requestGift(boolean enable);

    /**
     * 获取背包物品信息
     */
    void requestKnapsack();

    /**
     * 赠送礼物
     *
     *@param giftBean 礼物信息
     * @param userId 用户id
     * @param num 数量
     * @param connect 连接
     */
    void sendGift(@NotNull GiftBean giftBean,@NotNull String userId, int num, @NotNull String connect);
}
