/*
 * Popup callbacks for a client lookup that carries an int code and a nullable ClientBean, a
 * no-client signal, and a toast.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IExitPopup {
    void onClientResponse(int code, @Nullable ClientBean data);

    void onNoClientResponse();

    void toast(@NotNull String msg);
}
