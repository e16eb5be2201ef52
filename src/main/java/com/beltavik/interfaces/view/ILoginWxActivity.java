/*
 * Single success callback added on top of the base view contract.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface ILoginWxActivity extends IBaseView {
    /**
     * 确定登录 是否成功
     */
    void onLoginSuccess();

}
