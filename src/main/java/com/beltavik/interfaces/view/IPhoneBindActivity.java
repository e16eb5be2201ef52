/*
 * Two argument-less callbacks marking the phone entry and code entry steps of binding.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IPhoneBindActivity extends IBaseView {

    /**
     * 手机输入完成
     */

    void onBindPhone();

    /**
     * 验证码输入完成
     */
    void onInputCode();
}
