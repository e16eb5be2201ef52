/*
 * getRiskControlToken takes an IRiskCallBack, the type declaring getToken and getResultCode.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IRiskPresenter extends IBasePresenter {

    void getRiskControlToken(@NotNull IRiskCallBack callBack);

}
