/*
 * Repeats the three upload signatures of IRealCertifyPresenter, then adds a getter returning a
 * non-null certify URL string for an id and an avatar upload taking a File.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface IRealCertifyAgainPresenter extends IBasePresenter {

    void uploadPhotoAndVideo(@NotNull String videoPath, @NotNull String photoPath);

    void uploadVideo(@NotNull Context context, @NotNull LocalMedia media);

    void uploadPhoto(@NotNull String path);

    @NotNull
    String getCertifyUrl(@NotNull String certifyId);

    void uploadAvatar(@NotNull File file);
}
