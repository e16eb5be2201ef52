/*
 * Session contract covering login by password or code, logout, access to the signed-in user's ids,
 * tokens and profile, and a group of boolean user checks. onLoginSuccess receives the login data
 * and a source string, and refreshIMClient takes an IM token such as the one getImToken returns.
 * Every object getter is marked non-null except getSetting, which is nullable, so callers must
 * check it.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.ClientLoginBean;
import com.beltavik.interfaces.beans.laixin.Setting;
import com.beltavik.interfaces.beans.laixin.User;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILoginService {

    /**
     * 是否登陆
     */
    boolean isLoggedIn();

    /**
     * 注册微信
     */
    void registerWx(@NotNull String code);

    /**
     * 密码登陆
     */
    void loginWithPwd(@NotNull String phone, @NotNull String pwd);

    /**
     * 微信登陆
     */
    void loginWithWx(@NotNull String code);

    /**
     * 登陆退出
     */
    void logout();

    /**
     * 获取IM token
     */
    @NotNull
    String getImToken();

    /**
     * 获取openId
     */
    @NotNull
    String getOpenId();

    /**
     * 获取userId
     */
    @NotNull
    String getUserId();

    /**
     * 获取用户性别
     */
    int getSex();

    /**
     * 获取用户 - 头像
     */
    @NotNull
    String getAvatar();

    /**
     * 获取token
     */
    @NotNull
    String getToken();

    /**
     * Returns a second non-null String alongside getToken; both have the same type, so the
     * compiler will not catch one used in place of the other.
     */
    @NotNull
    String getToken2();

    /**
     * 获取设置信息
     */
    @Nullable
    Setting getSetting();

    /**
     * Returns the current User as non-null, unlike getSetting, so callers need no null check here.
     */
    @NotNull
    User getClient();

    /**
     * 注册完毕/登录后刷新用户信息
     */
    void refreshClientForRegister();

    /**
     * 刷新用户信息
     */
    void refreshClient();

    /**
     * 登陆成功
     */
    void onLoginSuccess(@NotNull ClientLoginBean data, @NotNull String loginSource);

    /**
     * 登录IM
     */
    void refreshIMClient(@NotNull String imToken);

    /**
     * 是否自动登录
     */
    boolean isAutoLogin();

    /**
     * 请求重新登录
     */
    void reLogin();

    /**
     * 获取视频状态进行类型区分
     */
    void getVideoStatus(@NotNull String userId);

    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 初始化OSS服务
     */
    void initOss();

    /**
     * 是否推广
     */
    boolean isPromotion();

    /**
     * 是否真人
     */
    boolean isRealPeople();

    /**
     * 是否真人女性
     */
    boolean isRealFemalePeople();

    /**
     * 是否是白名单女人
     */
    boolean isWhiteFemale();

    /**
     * 是否鉴定身份证
     */
    boolean isIdCardAuth();

    /**
     * 获取会话状态
     */
    void getConversationState();

    /**
     * 获取-认证状态
     */
    void getCertifyStatus();
}
