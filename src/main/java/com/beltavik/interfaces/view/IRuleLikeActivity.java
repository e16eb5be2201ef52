/*
 * Adds nothing to IBaseView; it only gives this screen its own view type.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IRuleLikeActivity extends IBaseView {
}
