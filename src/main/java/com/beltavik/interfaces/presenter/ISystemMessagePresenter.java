/*
 * Two no-argument void calls: a list request and an unread clear.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface ISystemMessagePresenter extends IBasePresenter {

    void requestSystemList();

    void clearUnRead();
}
