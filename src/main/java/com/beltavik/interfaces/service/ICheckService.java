/*
 * Gathers permission, certification and chat or call permission checks. Some return a boolean at
 * once (call permission, notification setting, the three certification checks, checkConsumption),
 * while the rest return void. The accessibility scan runs between
 * checkInstalledAccessibilityService and stopCheckInstalledAccessibilityService, and its list is
 * read with getInstalledAccessibilityServiceList, declared non-null, so an empty list rather than
 * null means none.
 */
package com.beltavik.interfaces.service;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Of the consumption checks, only getConsumptionFirst takes an OnGetConsumptionListener, whose
 * onResult(boolean) carries the outcome; getConsumption and getChatConsumption take no listener,
 * and checkConsumption answers synchronously.
 */
public interface ICheckService {

    /**
     * 检查权限结果（调用）
     */
    boolean checkCallPermission();

    /**
     * 检查权限结果（浮窗）
     */
    void checkDrawOverlaysPermission();

    /**
     * 检查已开启
     */
    boolean isStartNotificationSetting(@NotNull Context context);

    /**
     * 开启
     */
    void startNotificationSetting();

    /**
     * 获取已安装无障碍程序列表
     */
    void checkInstalledAccessibilityService();

    /**
     * 停止获取已安装无障碍程序列表
     */
    void stopCheckInstalledAccessibilityService();

    /**
     * 申请浮窗权限
     */
    void requestFloatWindowNeedPermission();

    /**
     * 获取已安装无障碍程序列表结果
     */
    @NotNull
    List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList();

    /**
     * 检查实名认证
     */
    boolean checkRealCertify();

    /**
     * 检查收益提现实名认证
     */
    boolean checkIncomeInfoRealCertify();

    /**
     * 检查身份证实名认证
     */
    boolean checkIsIdCardAuth();

    /**
     * 检测私聊/拨打权限
     */
    void getConsumptionFirst(@NotNull String userId, @NotNull String runCode, @NotNull OnGetConsumptionListener consumptionListener);

    /**
     * 检测私聊/拨打权限
     */
    void getConsumption(@NotNull String userId, @NotNull String runCode);

    /**
     * 点击聊天检测权限
     */
    void getChatConsumption(@NotNull String userId, @NotNull String predictChatType);

    /**
     * 检测拨打权限
     */
    boolean checkConsumption(@NotNull String userId, @NotNull String isCall);
}
