/*
 * Marker view type over IBaseView; it declares no methods of its own.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface ISettingContactUsActivity extends IBaseView{
}
