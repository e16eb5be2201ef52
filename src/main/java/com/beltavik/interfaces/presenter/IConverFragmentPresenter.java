package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ChatGiftBean;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;

/**
 * 会话界面
 *
 */

public interface IConverFragmentPresenter extends IBasePresenter {


    /**
     * 刷新用户信息
     */
    void refreshClient();

    /**
     * 获取相册
     *
     * @param userId 用户 ID
     */
    void getAlbum(@NotNull String userId);

    /**
     * 发送礼物
     *
     * @param goodsId  商品 ID
     * @param num      数量
     * @param giftBean 礼物豆实体类
     */
    void sendGift(@NotNull String goodsId, int num, @NotNull ChatGiftBean giftBean);

    /**
     * 检查首次高消费
     *
     * @param userId   用户 ID
     * @param targetId 目标 ID
     */
    void checkConsumption(@NotNull String userId, @NotNull String targetId);

    /**
     * 获取提示
     */
    void getTips(@NotNull String userId);

    /**
     * Takes a non-null user id and returns nothing, so the outcome of the call never comes back to
     * the caller directly.
     */
    void harass(@NotNull String userId);

    /**
     * 获取客户端
     */
    void getClient(@NotNull String userId);

    /**
     * 免费视频
     */
    void freeVideo(@NotNull String type);

    /**
     * 视频联系
     *
     * @param context User context.
     * @param client  客户端
     */
    void videoContact(@NotNull Context context, @NotNull ClientBean client);

    /**
     * 音频联系
     *
     * @param context User context.
     * @param client  客户端
     */
    void audioContact(@NotNull Context context, @NotNull ClientBean client);

}
