/*
 * A standalone callback interface, not extending IBaseView, that receives a non-null list of short
 * videos.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ShortVideoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IShortVideoView {
    void onShortVideoResponse(@NotNull List<ShortVideoBean.ShortVideo> list);
}
