package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

/**
 * View callbacks for the first-run info entry flow. Media goes through compress, then register,
 * then complete steps, each reported as a separate callback.
 */
public interface IInfoEntryActivity extends IBaseView {

    /**
     * 没有昵称
     */
    void noNickname();

    /**
     * 没有头像
     */
    void noAvatar();

    /**
     * 更新个人信息
     *
     * @param state 1:1昵称，2:头像，3:相册，4视频，100保存
     */
    void updateInfo(int state);

    /**
     * 压缩中
     */
    void onZipping();

    /**
     * 上传头像
     *
     * @param flag 压缩完成
     */
    void onUploadAvatar(boolean flag, @NotNull String avatar);

    /**
     * 随机昵称
     *
     * @param name
     */
    void onRandomNickname(@NotNull String name);

    /**
     * 验证码
     *
     * @param flag
     */
    void onInvitationCode(boolean flag);

    /**
     * 压缩完成
     *
     * @param flag
     */
    void onZippingComplete(boolean flag);

    /**
     * 图片资源服务器注册
     *
     * @param flag  标志
     * @param vid   视频id
     * @param desc  描述信息
     */
    void onImageRegistered(boolean flag, @NotNull String vid, @NotNull String desc);

    /**
     * 视频资源服务器注册
     *
     * @param flag
     * @param vid  视频id
     * @param desc 描述
     */
    void onVideoRegistered(boolean flag, @NotNull String vid, @NotNull String desc);

    /**
     * 验证码
     *
     * @param code
     */
    void onInvitationCodeResponse(@NotNull String code);

    /**
     * 压缩完成
     *
     * @param flag
     * @param vid  视频id
     */
    void onPhotoVideoComplete(boolean flag, @NotNull String vid);

}
