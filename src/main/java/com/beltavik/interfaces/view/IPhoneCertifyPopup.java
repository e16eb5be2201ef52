/*
 * Callbacks for a phone verification popup: a mission list after the code step, a toast message,
 * and a code-input signal.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.MissionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IPhoneCertifyPopup {

    /**
     * 验证码输入完成
     */
    void onCodeResponse(@NotNull List<MissionBean> missionBeans);

    /**
     * 请求结果提示
     *
     * @param msg 请求结果
     */
    void toast(@NotNull String msg);

    /**
     * 验证码
     */
    void onInputCode();
}
