package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Main activity callbacks, used for tab switching, unread badges and startup prompts. reason is
 * never null.
 */
public interface IMainActivity extends IBaseView {

    /**
     * 信息未完善 跳转填入信息
     * @param reason
     */
    void onShowTack(@NotNull String reason);

    /**
     * 底部页签切换
     * @param index
     */
    void onSwitchBottomTab(int index);

    /**
     * 更新信息
     */
    void onUserInfoUpdate();

    /**
     * 更新消息未读数量
     *
     * @param num
     */
    void updateMessageUnread(int num);

    /**
     * 开始完成任务
     */
    void onStartMission();

    /**
     * 首页弹窗
     */
    void onStartThree();
}
