/*
 * Busy-call view over IBaseView: delivers a nullable cost bean, a non-null short video, a nullable
 * display name and an argument-free close signal.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.ShortVideoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVideoBusyActivity extends IBaseView {
    void onFemaleCost(@Nullable FemaleCostBean femaleCostBean);

    void onShortVideoResponse(@NotNull ShortVideoBean.ShortVideo shortVideo);

    /**
     * A null name is allowed, so display code needs a fallback.
     */
    void onResponseName(@Nullable String name);

    void onCloseCall();
}
