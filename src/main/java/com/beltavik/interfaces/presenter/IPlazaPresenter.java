/*
 * Moment feed contract; loadMoreMoment takes a momentId and an int post rather than a page number.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPlazaPresenter extends IBasePresenter {
    void refreshMoment(@NotNull String clientId);

    void loadMoreMoment(@NotNull String momentId, int post);

    void deleteMoment(@NotNull String momentId);

    void dynamicLike(@NotNull String momentId);

    /**
     * parentId is declared nullable; the other comment arguments are non-null.
     */
    void dynamicComment(@NotNull String momentId, @Nullable String parentId, @NotNull String content);

    void smsContact(@NotNull Context context, @NotNull String clientId);

    void strangerHi(@NotNull String clientId);
}
