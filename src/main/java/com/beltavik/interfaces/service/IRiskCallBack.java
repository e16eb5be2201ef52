package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

/**
 * Risk check result: code is the check outcome, token is used for verification.
 */
public interface IRiskCallBack {
    /**
     * 结果回调
     *
     * @param code  申请检测结果
     * @param token 验证token
     */
    void getResult(int code, @NotNull String token);
}
