package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.BlacklistBean;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录——黑名单界面
 *
 */

public interface IBlackListPresenter extends IBasePresenter{

    /**
     * 发送请求获取黑名单信息
     */
    void requestBlackList();

    /**
     * 发送请求在黑名单中移除某人
     * @param blacklistBean 用户相关的黑名单信息
     */
    void remove(@NotNull BlacklistBean blacklistBean);

    /**
     * 获取更多黑名单列表
     */
    void getMoreBlackList();
}
