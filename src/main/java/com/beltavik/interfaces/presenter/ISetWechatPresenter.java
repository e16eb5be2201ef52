/*
 * submitWechatSettings pairs an int option with a non-null wechat string.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ISetWechatPresenter extends IBasePresenter {
    void getWechatInfo();
    void submitWechatSettings(final int option, final @NotNull String wechat);

}
