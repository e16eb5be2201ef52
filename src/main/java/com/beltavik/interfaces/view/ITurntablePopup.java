/*
 * Standalone popup contract whose only method shows a non-null toast message.
 */
package com.beltavik.interfaces.view;

import org.jetbrains.annotations.NotNull;

public interface ITurntablePopup {
    void toast(@NotNull String message);
}
