package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.BonusBean;
import com.beltavik.interfaces.beans.laixin.ChargeBean;
import com.beltavik.interfaces.beans.laixin.DeptBean;
import com.beltavik.interfaces.beans.laixin.NotFrozenBean;
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * View callbacks for the income detail screen, one pair per income category. Each on...Response
 * carries the first page and each onMore...Response carries a following page, so the first
 * replaces the list and the second appends to it. Lists are never null; an empty one means no
 * rows.
 */
public interface IIncomeInfoDetailActivity extends IBaseView {

    /**
     * 特级审核收益历史
     *
     * @param chargeList
     */
    void onHistoryResponse(@NotNull List<ChargeBean> chargeList);

    /**
     * 特级审核收益历史
     *
     * @param chargeList
     */
    void onMoreHistoryResponse(@NotNull List<ChargeBean> chargeList);

    /**
     * 特级未结算
     *
     * @param totalNotFrozenList
     */
    void onNotFreezeResponse(@NotNull List<TotalNotFrozenBean> totalNotFrozenList);

    /**
     * 特级未结算
     *
     * @param totalNotFrozenList
     */
    void onMoreNotFreezeResponse(@NotNull List<TotalNotFrozenBean> totalNotFrozenList);

    /**
     * 普通用户未结算
     *
     * @param notFrozenList
     */
    void onDayNotFreezeResponse(@NotNull List<NotFrozenBean> notFrozenList);

    /**
     * 普通用户未结算
     *
     * @param notFrozenList
     */
    void onMoreDayNotFreezeResponse(@NotNull List<NotFrozenBean> notFrozenList);

    /**
     * 聊天详情
     *
     * @param deptList
     */
    void onChatResponse(@NotNull List<DeptBean> deptList);

    /**
     * 聊天详情
     *
     * @param deptList
     */
    void onMoreChatResponse(@NotNull List<DeptBean> deptList);

    /**
     * 礼物详情
     *
     * @param type
     * @param deptList
     */
    void onGiftResponse(@NotNull String type, @NotNull List<DeptBean> deptList);

    /**
     * 礼物详情
     *
     * @param type
     * @param deptList
     */
    void onMoreGiftResponse(@NotNull String type, @NotNull List<DeptBean> deptList);

    /**
     * 奖励收益详情
     *
     * @param bonusList
     */
    void onBonusResponse(@NotNull List<BonusBean> bonusList);

    /**
     * 奖励收益详情
     *
     * @param bonusList
     */
    void onMoreBonusResponse(@NotNull List<BonusBean> bonusList);

}
