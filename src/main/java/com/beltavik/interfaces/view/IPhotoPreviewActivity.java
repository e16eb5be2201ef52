/*
 * Callbacks for a photo preview: client info, like, greeting and comment results, and a plain
 * message to show.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPhotoPreviewActivity {

    /**
     * 用户信息
     */
    void onClientResponse(@NotNull ClientBean client);

    /**
     * flag is a nullable Boolean, so null is a third case beside true and false.
     */
    void onDynamicLike(@Nullable Boolean flag);

    /**
     * 招呼后返回状态
     *
     * @param state
     * @param msg
     */
    void onStrangerHi(int state, @NotNull String msg);

    void onDynamicComment(int position, @NotNull String cid, @NotNull String error);

    void onToast(@NotNull String msg);
}
