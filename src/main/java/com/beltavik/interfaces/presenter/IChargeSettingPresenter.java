package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 充值界面
 *
 */

public interface IChargeSettingPresenter extends IBasePresenter{

    /**
     * 发送请求获取设置信息
     */
    void requestSetting();

    /**
     * 发送请求更新设置状态
     *
     * @param settings 设置状态
     */
    void updateSetting(@NotNull Map<String,Integer> settings);

    /**
     * 发送请求获取设置信息
     */
    void getSettings();

}
