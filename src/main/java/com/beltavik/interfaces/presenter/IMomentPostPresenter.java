/*
 * Single postMoment call taking a Context, the text as a CharSequence, a list of picture-library
 * LocalMedia items and a video flag.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IMomentPostPresenter extends IBasePresenter {

    void postMoment(@NotNull Context context, @NotNull CharSequence content, @NotNull List<LocalMedia> lm, boolean video);
}
