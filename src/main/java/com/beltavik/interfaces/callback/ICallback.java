/*
 * Generic callback that gets either a typed result or a non-null exception.
 */
package com.beltavik.interfaces.callback;

import org.jetbrains.annotations.NotNull;

public interface ICallback<T> {
    void onSuccess(T result);
    void onError(@NotNull Exception exception);
}
