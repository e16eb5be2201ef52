/*
 * Object-storage contract: initService must receive OssInfoData before signing or uploading. Image
 * and video uploads take a directory, file name, local path and object key, and report a Boolean
 * through ICallback rather than a return value.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.oss.OssInfoData;
import com.beltavik.interfaces.callback.ICallback;

import org.jetbrains.annotations.NotNull;

public interface IOssService {

    /**
     * 初始化服务
     */
    void initService(@NotNull OssInfoData ossData);

    /**
     * 签名图片地址
     */
    @NotNull
    String signImageUrl(@NotNull String fileName);

    /**
     * 上传图片
     */
    void asyncPutImage(@NotNull String fileDir, @NotNull String fileName, @NotNull String filePath, @NotNull String objectKey, @NotNull ICallback<Boolean> callback);

    /**
     * 上传视频
     */
    void asyncPutVideo(@NotNull String fileDir, @NotNull String fileName, @NotNull String filePath, @NotNull String objectKey, @NotNull ICallback<Boolean> callback);

    /**
     * Returns the configured region as a non-null String.
     */
    @NotNull
    String getRegion();

}
