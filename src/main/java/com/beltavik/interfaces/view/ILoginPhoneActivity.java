/*
 * Callbacks for phone-number login: a code request result, a login error message, and success.
 */
package com.beltavik.interfaces.view;

import org.jetbrains.annotations.NotNull;

/**
 * Does not extend IBaseView, so an implementer gets only these four methods from this type.
 */
public interface ILoginPhoneActivity {

    /**
     * 更新个人资料
     */
    void updateInfo(int state);

    /**
     * 成功获取验证码
     */
    void requestLoginPhoneCodeResponse(boolean flag, @NotNull String mobile);

    /**
     * 登录接口返回
     */
    void loginPhoneResponse(@NotNull String error);

    /**
     * 确定登录 是否成功
     */
    void onLoginPhoneSuccess();

}
