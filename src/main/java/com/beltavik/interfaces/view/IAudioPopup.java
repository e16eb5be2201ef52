/*
 * A popup callback with one method taking a non-null message string; it does not extend IBaseView.
 */
package com.beltavik.interfaces.view;

import org.jetbrains.annotations.NotNull;

public interface IAudioPopup {
    void toast(@NotNull String msg);
}
