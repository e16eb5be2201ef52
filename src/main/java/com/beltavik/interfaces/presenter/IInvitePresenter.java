/*
 * Five no-argument void operations extending IBasePresenter; none returns a value to the caller.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IInvitePresenter extends IBasePresenter {
    void requestInviteUrl();
    void getSettings();

    void refreshClient();
    void requestInviteList();

    void refreshClientMore();
}
