/*
 * Every parameter here is declared nullable, so implementations must cope with a null client or
 * anchor id.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.Nullable;

public interface IVideoBusyPresenter extends IBasePresenter {
    void getCharge(@Nullable String clientId);
    void getName(@Nullable String anchorId);
    void getShortVideo(@Nullable String clientId);
    void sendVirtualHangUp(@Nullable String clientId);
}
