/*
 * Callbacks for random matching: the candidate list to display, countdown ticks in remaining
 * milliseconds, a female cost bean or its error, and the matched client.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onFemaleCost and onFemaleCostError both take nullable values here, unlike the non-null
 * onFemaleCost in IPersonDetailActivity, so implementations must null-check.
 */
public interface IRandomMatchActivity extends IBaseView {

    /**
     * 开始显示
     *
     * @param item
     */
    void onMatchResponse(@NotNull List<ClientBean> item);

    /**
     * 匹配倒计时
     */
    void onTick(long millisUntilFinished);

    /**
     * 女性金额
     *
     * @param costBean
     */
    void onFemaleCost(@Nullable FemaleCostBean costBean);

    /**
     * 匹配完成
     *
     * @param item
     */
    void onMatchComplete(@NotNull ClientBean item);

    /**
     * 女性金额请求回调
     *
     * @param state 是否成功
     */
    void onFemaleCostError(boolean state, @Nullable String msg);

}
