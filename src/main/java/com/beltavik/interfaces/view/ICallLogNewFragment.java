/*
 * Adds to IBaseView one callback with no arguments, onCutMsgTab, and nothing else.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface ICallLogNewFragment extends IBaseView{
    void onCutMsgTab();
}
