package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 个人信息录入界面的interface
 *
 */

public interface IInfoEntryPresenter extends IBasePresenter{

    /**
     * 客户服务
     *
     * @param context 上下文
     */
    void customerService(@NotNull Context context);


    /**
     * 获取昵称
     */
    void getNickname();


    /**
     * 向服务器提交个人信息
     * @param sex 性别  0女，1男
     * @param nickname 昵称
     * @param birthday 生日
     * @param height 身高
     * @param avatarFile 头像
     * @param invitationCode 口令
     */
    void submitInfo(int sex,@NotNull String nickname,
                    @NotNull String birthday,int height,
                    @NotNull File avatarFile, @NotNull String invitationCode);

    /**
     * 向服务器提交个人信息——用于cos sdk新增后的接口
     */
    void submitInfo(int sex, @NotNull String nickname,
                    @NotNull String birthday, int height,
                    @NotNull String avatarUrl);

    /**
     * 上传视频
     * @param context 上下文
     * @param localMedia 视频文件
     */
    void uploadVideo(@NotNull Context context, @NotNull LocalMedia localMedia);
    /**
     * 上传照片
     * @param imgPath 路径
     */
    void uploadPhoto(@NotNull String imgPath);
    /**
     * 上传照片和视频
     */
    void uploadPhotoAndVideo(@NotNull String imgPath, @NotNull String videoPath);

    /**
     * 检查邀请码
     * @param invitationCode 邀请码邀请码
     */
    void checkInvitationCode(@NotNull String invitationCode);
    /**
     * 获取邀请码
     */
    void getInvitationCode();

}
