/*
 * Single no-argument getSettings call that returns void.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface ITipPresenter extends IBasePresenter {
    void getSettings();

}
