/*
 * A popup callback with one method taking a non-null message string.
 */
package com.beltavik.interfaces.view;

import org.jetbrains.annotations.NotNull;

public interface IFateMatchingPopup {
    void toast(@NotNull String msg);
}
