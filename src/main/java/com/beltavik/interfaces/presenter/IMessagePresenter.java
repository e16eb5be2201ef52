/*
 * Three void calls; getUnreadNum alone returns a value, an int.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IMessagePresenter extends IBasePresenter {

    void getSettings();

    void getOnlineList();

    void updateSystemUser();

    int getUnreadNum();


}
