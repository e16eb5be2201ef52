package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Real-name certification flow. Image and video registration both report flag, vid and desc.
 */
public interface IRealCertifyActivity extends IBaseView {

    /**
     * 压缩中
     */
    void onZipping();

    /**
     * 上传图片
     *
     * @param flag 标识，true：获取成功；false：获取失败
     * @param vid  video的id信息
     * @param desc 描述
     */
    void onImageRegistered(boolean flag, @NotNull String vid, @NotNull String desc);

    /**
     * 上传视频
     *
     * @param flag 标识，true：获取成功；false：获取失败
     * @param vid  video的id信息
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

}
