/*
 * Short video contract; upload calls take paths, with width and duration as long values, and both
 * list calls take a user id and a start string.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IShortVideoPresenter extends IBasePresenter {

    void uploadShortVideo(@NotNull Context context, @NotNull String path, @NotNull String photo, long width);

    void uploadPhoto(@NotNull String path);

    /**
     * start is a String, not an int, here and in getMoreShortVideo.
     */
    void getShortVideo(@NotNull String userId, @NotNull String start);

    void getMoreShortVideo(@NotNull String userId, @NotNull String start);

    void deleteShortVideo(@NotNull String videoId);

    void uploadCoverAndVideo(@NotNull String coverPath, @NotNull String videoPath, long duration);
}
