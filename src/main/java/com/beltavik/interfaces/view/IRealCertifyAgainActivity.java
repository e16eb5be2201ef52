package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Re-certification has the same callbacks as IRealCertifyActivity plus onUploadError, so the two
 * interfaces must be changed together.
 */
public interface IRealCertifyAgainActivity extends IBaseView {

    /**
     * 压缩中
     */
    void onZipping();

    /**
     * 上传图片
     *
     * @param flag true：获取成功；false：获取失败
     * @param vid  video id信息
     * @param desc 描述
     */
    void onImageRegistered(boolean flag, @NotNull String vid, @NotNull String desc);

    /**
     * 上传视频
     *
     * @param flag true：获取成功；false：获取失败
     * @param vid  video id信息
     * @param desc 描述
     */
    void onVideoRegistered(boolean flag, @NotNull String vid, @NotNull String desc);

    /**
     * 压缩完成
     *
     * @param flag 图片视频
     */
    void onZippingComplete(boolean flag);

    /**
     * 视频以及图片上传完成
     */
    void onPhotoVideoComplete(boolean flag, @NotNull String error);

    /**
     * 上传出错
     *
     * @param flag
     * @param desc 描述
     */
    void onUploadError(boolean flag, @NotNull String desc);
}
