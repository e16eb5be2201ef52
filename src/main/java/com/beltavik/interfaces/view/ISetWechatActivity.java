/*
 * Two callbacks on top of IBaseView, one for fetched info and one for a submit's status; either
 * bean may be null, so implementers must check before use.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.WechatInfoBean;
import com.beltavik.interfaces.beans.laixin.WechatStatusBean;

import org.jetbrains.annotations.Nullable;

public interface ISetWechatActivity extends IBaseView {
    void onWechatInfo(@Nullable WechatInfoBean wechatInfoBean);

    void onSubmitWechatSettings(@Nullable WechatStatusBean wechatStatusBean);
}
