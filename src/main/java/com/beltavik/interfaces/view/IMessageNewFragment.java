/*
 * Adds one argument-less callback to the base view contract.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IMessageNewFragment extends IBaseView {
    void onCutMsgTab();
}
