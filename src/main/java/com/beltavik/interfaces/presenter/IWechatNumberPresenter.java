/*
 * Single submitWechatSettings call taking one non-null wechat string and no option.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IWechatNumberPresenter extends IBasePresenter {
    void submitWechatSettings(final @NotNull String wechat);

}
