/*
 * Video playback contract; contact calls take a whole ClientBean, while like, delete and
 * videoInteraction use a videoId string.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;

public interface IVideoPlayPresenter extends IBasePresenter {
    /**
     * The argument is a videoId here, whereas the same-named call in IPhotoPreviewPresenter takes
     * a momentId.
     */
    void dynamicLike(@NotNull String videoId);

    void getClient(@NotNull String clientId);

    void strangerHi(@NotNull String clientId);

    void smsContact(@NotNull Context context, @NotNull ClientBean client);

    void videoContact(@NotNull Context context, @NotNull ClientBean client);

    void videoCardStatus(@NotNull String clientId);

    /**
     * The int type sits between the non-null userId and videoId.
     */
    void videoInteraction(@NotNull String userId, int type, @NotNull String videoId);

    void deleteShortVideo(@NotNull String videoId);
}
