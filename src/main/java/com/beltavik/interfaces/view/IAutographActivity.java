/*
 * Adds to IBaseView one success callback that takes no arguments, so no result data reaches the
 * view.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IAutographActivity extends IBaseView {
    void updateSuccess();
}
