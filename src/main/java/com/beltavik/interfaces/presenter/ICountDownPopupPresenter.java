package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 倒数弹窗界面
 *
 */

public interface ICountDownPopupPresenter extends IBasePresenter{
}
