/*
 * Callbacks for a code-based login screen: the code request result with the mobile number, login
 * error text, login success with a new-registration flag, settings, a temporary token, and app
 * version details.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.TemporaryTokenBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the other callbacks here, onSettingsResponse may deliver a null SettingsResponse, so
 * implementations must check it before use; desc is annotated non-null.
 */
public interface ILoginCodeActivity extends IBaseView {

    /**
     * 更新个人资料
     */
    void updateInfo(int state);

    /**
     * 更新个人资料注册
     */
    void updateInfoForRegister(int state);

    /**
     * 成功获取验证码
     */
    void requestCodeResponse(boolean flag, @NotNull String mobile);

    /**
     * 登录
     */
    void loginResponse(@NotNull String error);

    /**
     * 确定登录 是否成功
     */
    void onLoginSuccess(boolean isNewRegister);

    /**
     * 系统配置信息(推广海报、视频、次数，链接)
     */
    void onSettingsResponse(boolean flag, @Nullable SettingsResponse settingsResponse, @NotNull String desc);

    /**
     * 临时令牌
     */
    void onTemporaryToken(@NotNull TemporaryTokenBean temporaryTokenBean);

    /**
     * 获取版本对应的审核信息是否开启
     */
    void onAppVersionPermission();

    /**
     * 获取版本号
     *
     * @param version
     */
    void onAppVersionNumber(@NotNull String version);
}
