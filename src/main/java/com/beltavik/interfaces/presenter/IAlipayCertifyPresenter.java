package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 支付宝身份验证界面
 *
 */

public interface IAlipayCertifyPresenter extends IBasePresenter {

    /**
     * 发送请求获取支付宝身份认证信息
     *
     * @param name         姓名
     * @param identityCard 身份证号
     * @param phoneNumber  手机号
     * @param verifyCode   验证码
     */
    void getAlipayCertify(@NotNull String name, @NotNull String identityCard, @NotNull String phoneNumber,
                          @NotNull String verifyCode);

}
