package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.LikeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for the screen listing users who liked me. responseLike replaces the list and
 * responseMoreLike appends a page.
 */
public interface ILikeActivity extends IBaseView {

    /**
     * 喜欢我的
     *
     * @param likeBeans 喜欢列表的数据源
     */
    void responseLike(@NotNull List<LikeBean> likeBeans);

    /**
     * 喜欢我的更多
     *
     * @param likeBeans 喜欢列表的数据源
     */
    void responseMoreLike(@NotNull List<LikeBean> likeBeans);

    /**
     * 女性费用
     */
    void onFemaleCost(@NotNull FemaleCostBean female);

    /**
     * 每次立即招呼
     *
     * @param state 返回请求结果标示
     * @param msg   返回请求结果提示
     */
    void onStrangerHi(int state, @NotNull String msg);

    /**
     * 刷新当前索引的数据
     *
     * @param position
     */
    void onRefreshList(int position);

}
