/*
 * Requests a risk-control token for a scene and a business number, with a query count, and hands
 * the result to an IRiskCallBack.
 */
package com.beltavik.interfaces.service;

import org.jetbrains.annotations.NotNull;

public interface IRiskService {

    /**
     * 实名认证
     */
    void getRiskControlToken(@NotNull String sceneId, @NotNull String outBizNo, int queryTimes, @NotNull IRiskCallBack iRiskCallBack);

}
