/*
 * Presenter contract for income details, pairing each request method with a requestMore
 * counterpart across seven categories. Only the day-not-freeze pair takes an argument: minId for
 * the first request and maxId for the follow-up.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 收益情况详情界面的接口
 *
 */

public interface IIncomeInfoDetailPresenter extends IBasePresenter{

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
