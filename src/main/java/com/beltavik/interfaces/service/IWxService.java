/*
 * Contract for WeChat integration: init, intent handling, register, bind, login and payment.
 */
package com.beltavik.interfaces.service;

import android.content.Intent;

import com.beltavik.interfaces.beans.laixin.PayBean;

import org.jetbrains.annotations.NotNull;

public interface IWxService {

    /**
     * 初始化服务
     */
    void initService();

    /**
     * 处理返回数据
     */
    void handleIntent(@NotNull Intent intent);

    /**
     * 注册
     */
    void register();

    /**
     * 绑定
     */
    void bind();

    /**
     * 登陆
     */
    void login();

    /**
     * 支付
     */
    void payReq(@NotNull PayBean orderData);

    /**
     * Two synchronous checks: whether the service was initialised and whether the app is
     * installed.
     */
    boolean isWechatInit();

    boolean isWechatInstall();

    /**
     * Takes the same PayBean type as payReq.
     */
    void openMini(@NotNull PayBean orderData);
}
