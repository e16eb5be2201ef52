/*
 * Extends the base view contract with access to the hosting FragmentActivity.
 */
package com.beltavik.interfaces.base;

import androidx.fragment.app.FragmentActivity;

public interface IBaseFragment extends IBaseView {
    FragmentActivity getActivity();
}
