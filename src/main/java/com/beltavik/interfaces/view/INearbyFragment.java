/*
 * Adds no methods; implementers take on just the IBaseView contract.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface INearbyFragment extends IBaseView {

}
