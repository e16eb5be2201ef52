/*
 * A single callback that gives a view extending IBaseView a non-null URL string.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

public interface IAudioActivity extends IBaseView {
    void onAudioResponse(@NotNull String url);
}
