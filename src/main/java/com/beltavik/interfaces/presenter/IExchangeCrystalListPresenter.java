package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 兑换水晶兑换记录界面
 *
 */

public interface IExchangeCrystalListPresenter extends IBasePresenter{

    /**
     * 获取兑换水晶列表
     */
    void getExchangeCrystalList();

    /**
     * 获取更多兑换水晶列表
     */
    void getMoreExchangeCrystalList();
}
