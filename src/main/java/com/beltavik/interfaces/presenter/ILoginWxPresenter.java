/*
 * Single no-argument void login operation added to IBasePresenter.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface ILoginWxPresenter extends IBasePresenter {

    void login();

}
