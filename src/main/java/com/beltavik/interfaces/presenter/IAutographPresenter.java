package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 明星签名修改界面
 *
 */

public interface IAutographPresenter extends IBasePresenter{
    /**
     * 发送请求修改个人信息
     * @param params 需要修改的信息
     */
    void updateProfile(@NotNull Map<String, ?> params);
}
