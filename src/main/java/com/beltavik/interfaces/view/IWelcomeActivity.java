/*
 * Adds one argument-free callback, intoActivity, to IBaseView.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IWelcomeActivity extends IBaseView {
    void intoActivity();
}
