/*
 * Declares only the submit callback also found in ISetWechatActivity, with the same nullable
 * WechatStatusBean.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.WechatStatusBean;

import org.jetbrains.annotations.Nullable;

public interface IWechatNumberActivity extends IBaseView {
    void onSubmitWechatSettings(@Nullable WechatStatusBean wechatStatusBean);
}
