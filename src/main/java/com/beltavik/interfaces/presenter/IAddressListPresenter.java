package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录界面
 *
 */

public interface IAddressListPresenter extends IBasePresenter{

    /**
     * 发送请求获取通讯录信息
     *
     * @param more 是否为加载更多
     */
    void requestContact(boolean more);

    /**
     * 删除好友
     * @param userId 用户id
     */
    void deleteFriend(@NotNull String userId);

    /**
     * 获取未读通知消息数
     * @return 未读通知消息数
     */
    int getUnreadNum();
}
