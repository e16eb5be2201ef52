/*
 * Adds one argument-free callback, onOffLoading, to IBaseView.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IWebviewActivity extends IBaseView {
    void onOffLoading();
}
