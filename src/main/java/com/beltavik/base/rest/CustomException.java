/*
 * Checked exception whose getMessage substitutes an empty string for a null message, so callers
 * never receive null.
 */
package com.beltavik.base.rest;

import org.jetbrains.annotations.Nullable;

public final class CustomException extends Exception {
    public CustomException(@Nullable String message) {
        super(message);
    }

    @Override
    @Nullable
    public String getMessage() {
        String message = super.getMessage();
        return message == null ? "" : message;
    }
}
