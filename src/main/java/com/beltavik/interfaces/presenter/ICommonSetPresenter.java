package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 通用设置界面
 *
 */

public interface ICommonSetPresenter extends IBasePresenter{
    /**
     * 更新客户端
     *
     * @param param The parameter
     */
    void updateClient(@NotNull Map<String,Boolean> param);

    /**
     *获取设置
     */
    void requestSetting();
}
