/*
 * Presenter contract for settled income, with the same seven request and requestMore pairs as the
 * income detail presenter. Every method takes no argument except the day-not-freeze pair, which
 * takes minId and maxId.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 已结算收益界面
 *
 */

public interface IIncomeInfoDetailSettledPresenter extends IBasePresenter{


    void requestFreeze();
    void requestMoreFreeze();
    void requestNotFreeze();
    void requestMoreNotFreeze();
    void requestChat();
    void requestMoreChat();
    void requestBonus();
    void requestMoreBonus();
    void requestGift();
    void requestMoreGift();
    void requestHistory();
    void requestMoreHistory();

    void requestDayNotFreeze(@NotNull String minId);
    void requestMoreDayNotFreeze(@NotNull String maxId);
}
