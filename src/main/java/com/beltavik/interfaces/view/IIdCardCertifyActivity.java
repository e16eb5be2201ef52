/*
 * Adds to IBaseView one completion callback with a boolean outcome and a non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

public interface IIdCardCertifyActivity extends IBaseView{

    void onComplete(boolean result, @NotNull String msg);
}
