/*
 * Exposes two non-null string getters, getToken and getResultCode.
 */
package com.beltavik.interfaces.presenter;

import org.jetbrains.annotations.NotNull;

public interface IRiskCallBack {

    @NotNull
    String getToken();

    @NotNull
    String getResultCode();

}
