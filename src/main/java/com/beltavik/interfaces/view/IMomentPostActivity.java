/*
 * Callbacks that follow a moment post through compression and upload to a final result carrying a
 * success flag and error text.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

public interface IMomentPostActivity extends IBaseView {

    /**
     * 压缩完成
     */
    void onZippingComplete();

    /**
     * 上传完成
     */
    void onUploadMoment();

    /**
     * 压缩中
     */
    void onZipping();

    /**
     * 动态上传完成
     *
     * @param flag
     * @param error
     */
    void uploadComplete(boolean flag, @NotNull String error);
}
