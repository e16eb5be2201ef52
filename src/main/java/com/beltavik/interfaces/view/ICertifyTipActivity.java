/*
 * An empty interface: a view type that adds nothing to the IBaseView contract.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface ICertifyTipActivity extends IBaseView{
}
