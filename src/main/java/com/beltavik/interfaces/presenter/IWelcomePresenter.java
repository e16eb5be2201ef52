/*
 * Four no-argument void calls, getSettings and requestSettings among them.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IWelcomePresenter extends IBasePresenter {

    void getSettings();

    void intoActivityDelay();

    void checkToken();

    void requestSettings();
}
