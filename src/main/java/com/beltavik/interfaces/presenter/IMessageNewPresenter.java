/*
 * Declares no members of its own beyond those of IBasePresenter.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IMessageNewPresenter extends IBasePresenter {
    
}
