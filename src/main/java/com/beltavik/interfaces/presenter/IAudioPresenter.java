package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 修改音频介绍界面
 *
 */

public interface IAudioPresenter extends IBasePresenter{

    /**
     * 发送请求修改语音介绍
     * @param audioUrl 语音地址
     */
    void updateAudio(@NotNull String audioUrl);

    /**
     * 发送请求获取语音介绍
     */
    void requestAudio();
}
