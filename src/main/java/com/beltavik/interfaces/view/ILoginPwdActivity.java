/*
 * Single callback that a password login screen receives when login succeeds.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface ILoginPwdActivity extends IBaseView {
    /**
     * 确定登录 是否成功
     */
    void onLoginSuccess();

}
