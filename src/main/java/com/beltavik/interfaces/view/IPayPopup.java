/*
 * Callbacks for a diamond purchase popup: settings, the diamond goods list, order information to
 * start paying, payment errors, balance change notices and toast messages.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean;
import com.beltavik.interfaces.beans.laixin.PayBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Does not extend IBaseView, so it declares its own toast; onStartPay receives a non-null PayBean,
 * while onSettingsResponse may pass a null SettingsResponse alongside its flag and desc.
 */
public interface IPayPopup {

    /**
     * 系统配置信息(推广海报、视频、次数，链接)
     */
    void onSettingsResponse(boolean flag, @Nullable SettingsResponse settingsResponse, @NotNull String desc);

    /**
     * 请求结果提示
     *
     * @param msg 请求结果
     */
    void toast(@NotNull String msg);

    /**
     * 支付出错
     */
    void onPayError(@NotNull String req);

    /**
     * 通知余额改变
     */
    void onInfoUpdated();

    /**
     * 更新钻石列表
     *
     * @param goodsBeans 钻石列表数据源
     */
    void onGoodsChanged(@NotNull List<DiamondGoodsBean> goodsBeans);

    /**
     * 获取钻石后
     *
     * @param payBean 支付所需的订单信息
     */
    void onStartPay(@NotNull PayBean payBean);


}
