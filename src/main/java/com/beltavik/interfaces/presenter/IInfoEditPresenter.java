package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 修改个人信息界面的interface
 *
 */

public interface IInfoEditPresenter extends IBasePresenter{

    /**
     * 发送请求获取个人基本信息
     */
    void requestProfile();
    /**
     * 发送请求获取用户信息
     */
    void requestClient();
    /**
     * 向服务器发送请求上传更新信息
     * @param params 需要修改的信息
     */
    void updateProfile(@NotNull Map<String, ?> params);
    /**
     * 向服务器发送请求更新用户信息
     * @param params 需要修改的信息
     */
    void updateClient(@NotNull Map<String, ?> params);
    /**
     * 向服务器发送请求获取相册
     * @param userId 用户id
     */
    void getAlbum(@NotNull String userId);
    /**
     * 向服务器发送请求获取视频
     * @param userId 用户id
     */
    void getShortVideo(@NotNull String userId);
    /**
     * 向服务器发送请求上传用户头像
     * @param avatar 头像文件
     */
    void uploadAvatar(@NotNull File avatar);

    /**
     * 发送过渡页判断
     */
    void isTaskNovice();

    /**
     * Takes no arguments and returns nothing, unlike isTaskNovice above only in name.
     */
    void getTaskNovice();
    /**
     * Needs a non-null user id. The status is not returned, so callers cannot read it from this
     * call.
     */
    void getVoiceAutographStatus(@NotNull String userId);

}
