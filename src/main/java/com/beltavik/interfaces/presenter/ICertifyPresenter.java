package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.User;

import org.jetbrains.annotations.NotNull;

/**
 * 实名信息界面
 *
 */

public interface ICertifyPresenter extends IBasePresenter{

    /**
     * 刷新用户信息
     */
    void refreshClient();

    /**
     * 发送请求绑定微信
     */
    void wxBind();

    /**
     * 发送支付宝认证请求
     * @param alipayResult 用户支付信息
     */
    void wxCertify(@NotNull String alipayResult);

    /**
     * 获取用户信息
     */
    @NotNull
    User getClient();

    /**
     * 获取实名状态
     */
    void getCertifyStatus();

    /**
     * 支付宝认证
     * @param userId 用户Id
     */
    void checkAlipayCertify(@NotNull String userId);
}
