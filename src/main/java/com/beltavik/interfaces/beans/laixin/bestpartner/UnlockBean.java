/*
 * Mutable holder for a response with an integer code, an untyped data payload and an optional
 * message. Each field is read and written only through its own getter and setter.
 */
package com.beltavik.interfaces.beans.laixin.bestpartner;

import org.jetbrains.annotations.Nullable;

public final class UnlockBean {

    /**
     * Stays at 0 until setCode is called.
     */
    private int code;

    @Nullable
    private Object data;

    @Nullable
    private String message;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final Object getData() {
        return this.data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable Object data) {
        this.data = data;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }
}
