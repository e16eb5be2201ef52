package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 修改音频弹窗界面
 *
 */

public interface IAudioPopupPresenter extends IBasePresenter{
}
