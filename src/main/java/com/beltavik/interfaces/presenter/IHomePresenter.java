/*
 * Presenter contract for the home screen. getAvatarUrl returns a non-null default avatar URL for a
 * gender, while every other method returns void, so their results can only surface outside the
 * call.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 首页界面
 *
 */

public interface IHomePresenter extends IBasePresenter{

    /**
     * 获取默认头像
     */
    @NotNull
    String getAvatarUrl(@NotNull String gender);

    /**
     * 免费视频后台免费接听
     *
     */
    void freeVideo();

    /**
     * 获取礼物弹窗
     */
    void getGiftsPopup();

    /**
     * 获取设置信息
     */
    void getSettings();

    /**
     * 显示还有人伸出橄榄枝
     */
    void getNewFunctionConfig();

    /**
     * 获取任务完成状态
     */
    void getTaskState();

    /**
     * 翻页加载轮播图图片
     * @param pagerPosition 页码
     */
    void loadBanner(int pagerPosition);

    void valentineCheckEnable();
}
