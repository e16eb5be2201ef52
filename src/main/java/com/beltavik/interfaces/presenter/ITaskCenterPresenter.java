/*
 * Three no-argument void calls, none returning data to the caller.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface ITaskCenterPresenter extends IBasePresenter {
    void getTaskList();
    void getSettings();
    void getCountDown();
}
