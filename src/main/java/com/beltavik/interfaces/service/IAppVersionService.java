/*
 * Version-update contract: three entry points request an update check from the login, home and
 * webview screens. A pair of calls shows or hides the restricted-API update dialog, whose state
 * isShow reports. getVersionCode returns void, so it gives no value to its caller.
 */
package com.beltavik.interfaces.service;

public interface IAppVersionService {

    /**
     * 获取登录页版本更新
     */
    void getUpdateVersionLogin();

    /**
     * 获取首页版本更新
     */
    void getUpdateVersionHome();

    /**
     * 获取webview页版本更新
     */
    void getUpdateVersionWebView();

    /**
     * 关闭限制api版本更新弹窗
     */
    void hideAccredit();

    /**
     * 展示限制api版本更新弹窗
     */
    void showAccredit();

    /**
     * 检测是否展示限制api版本更新弹窗
     */
    boolean isShow();

    /**
     * 获取当前App版本
     */
    void getVersionCode();

}
