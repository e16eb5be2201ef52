package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 缘分配对界面
 *
 */

public interface IFateMatchingPresenter extends IBasePresenter{
}
