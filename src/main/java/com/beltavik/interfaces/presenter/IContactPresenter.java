package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 通讯录界面
 *
 */

public interface IContactPresenter extends IBasePresenter{

    /**
     * 发送请求获取通讯录信息
     *
     * @param more 是否为加载更多
     */
    void requestContact(boolean more);

    /**
     * 获取未读通知消息数
     * @return 未读通知消息数
     */
    int getUnreadNum();

}
