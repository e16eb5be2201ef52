/*
 * Video playback view over IBaseView for deletion, likes, greetings, free-video tips, interactions
 * and client data.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVideoPlayActivity extends IBaseView {
    void onVideoDeleteResponse(boolean isSubmit, @NotNull String message);
    /**
     * Uses a boxed Boolean, so null is a third state beside true and false that implementers must
     * handle; onVideoInteraction does the same.
     */
    void onDynamicLike(@Nullable Boolean success);
    void onStrangerHi(int errorCode, @NotNull String message);
    void onFreeVideoTips(boolean show);
    void onVideoInteraction(@Nullable Boolean success, @Nullable String message);
    void onClientResponse(@NotNull ClientBean clientBean);
}
