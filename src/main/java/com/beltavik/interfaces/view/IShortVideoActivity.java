/*
 * Short-video screen callbacks over IBaseView covering video and image uploads, list pages, a
 * path-based upload and a zip step. Upload results always pass non-null strings, so failure shows
 * in the success flag rather than in a null.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ShortVideoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IShortVideoActivity extends IBaseView {
    void onVideoUploadComplete(boolean success,@NotNull String url,@NotNull String location);

    void onImageUploadComplete(boolean success,@NotNull String url,@NotNull String location);

    void onShortVideoResponse(@NotNull List<ShortVideoBean.ShortVideo> list);

    void onMoreShortVideoResponse(@NotNull List<ShortVideoBean.ShortVideo> list);

    void onUploadComplete(boolean success,@NotNull String path);

    /**
     * Takes no arguments, and onZippingComplete reports only success, so no progress is exposed.
     */
    void onZipping();

    void onZippingComplete(boolean success);
}
