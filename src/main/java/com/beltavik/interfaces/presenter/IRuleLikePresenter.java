/*
 * Extension of IBasePresenter with no members of its own.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IRuleLikePresenter extends IBasePresenter {
}
