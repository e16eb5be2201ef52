package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 设置后台挂机照界面
 *
 */

public interface IBackgroundRunSetPresenter extends IBasePresenter{

    /**
     * 发送请求获取相册列表中的图片
     * @param userId 用户id
     */
    void getPhotoList(@NotNull String userId);
}
