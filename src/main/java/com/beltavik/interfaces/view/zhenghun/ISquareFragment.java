package com.beltavik.interfaces.view.zhenghun;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.zhenghun.ZhengHunBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks of SquarePresenter to the marriage-seeking screens: the square (everyone's posts) and
 * my own posts (the MyMarriage pair). Each list callback passes a null list with success false on
 * failure, with the reason in message. The lists carry no nullability annotation, so views may
 * take them as List or as MutableList.
 */
public interface ISquareFragment extends IBaseView {

    /**
     * 广场刷新完成
     */
    void onRefreshComplete(List<ZhengHunBean.DataBean.ListBean> list, boolean success,
                           @NotNull String message);

    /**
     * 广场加载更多完成
     */
    void onLoadMoreComplete(List<ZhengHunBean.DataBean.ListBean> list, boolean success,
                            @NotNull String message);

    /**
     * 我的征婚刷新完成
     */
    void onMyMarriageRefreshComplete(List<ZhengHunBean.DataBean.ListBean> list, boolean success,
                                     @NotNull String message);

    /**
     * 我的征婚加载更多完成
     */
    void onMyMarriageLoadMoreComplete(List<ZhengHunBean.DataBean.ListBean> list, boolean success,
                                      @NotNull String message);

    /**
     * 应征结果; message is the text to show the user.
     */
    void onMarriageSeekingInfo(boolean success, @NotNull String message);
}
