package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 通讯录——通话记录新页面
 *
 */

public interface ICallLogNewPresenter extends IBasePresenter{
}
