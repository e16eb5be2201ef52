/*
 * Upload contract taking file paths as strings, except uploadVideo, which takes a Context and a
 * picture-library LocalMedia.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IRealCertifyPresenter extends IBasePresenter {

    void uploadPhotoAndVideo(@NotNull String videoPath, @NotNull String photoPath);

    void uploadVideo(@NotNull Context context, @NotNull LocalMedia media);

    void uploadPhoto(@NotNull String path);
}
