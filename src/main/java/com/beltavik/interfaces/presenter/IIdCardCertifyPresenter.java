package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 身份证认证界面
 *
 */

public interface IIdCardCertifyPresenter extends IBasePresenter{

    /**
     * 发送请求上传身份证信息
     * @param front 身份证正面照片
     * @param back 身份证反面照片
     */
    void uploadIdCard(@NotNull String front, @NotNull String back);
}
