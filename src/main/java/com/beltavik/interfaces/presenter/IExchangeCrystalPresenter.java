package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 兑换水晶界面
 *
 */

public interface IExchangeCrystalPresenter extends IBasePresenter{


    /**
     * 获取收益设置
     */
    void requestWithdraw();

    /**
     * 兑换
     * @param crystals 兑换的水晶数量
     */
    void exchange(@NotNull String crystals);
}
