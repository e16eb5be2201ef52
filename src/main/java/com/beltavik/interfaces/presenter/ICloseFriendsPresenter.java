package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录——亲密好友界面
 *
 */

public interface ICloseFriendsPresenter extends IBasePresenter{

    /**
     * 获取亲密度
     */
    void getInteract(boolean more);

    /**
     * 获取更多亲密度
     *
     * @param page     页面
     * @param pageSize 页面大小
     * @param init     init
     */
    void getMoreInteract(int page, int pageSize, boolean init);

    /**
     * 发送短信
     *
     * @param context The context.
     * @param userId  The user id.
     */
    void smsContact(@NotNull Context context, @NotNull String userId);

    /**
     * 开启推送
     */
    void requestSetting();
}
