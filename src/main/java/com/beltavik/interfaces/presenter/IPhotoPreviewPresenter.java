/*
 * Preview contract whose contact calls take a whole ClientBean rather than an id, while like,
 * comment, client lookup and strangerHi use string ids.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPhotoPreviewPresenter extends IBasePresenter {
    void dynamicLike(@NotNull String momentId);

    /**
     * parentId is the only nullable parameter here; momentId and content are non-null.
     */
    void dynamicComment(@NotNull String momentId,
                        @Nullable String parentId, @NotNull String content);

    void getClient(@NotNull String clientId);

    void strangerHi(@NotNull String clientId);

    void smsContact(@NotNull Context context, @NotNull ClientBean client);

    void videoContact(@NotNull Context context, @NotNull ClientBean client);
}
