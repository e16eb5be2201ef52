/*
 * View callbacks that report results as nullable data together with a success flag and a non-null
 * message, so implementors must check success and null before using the data; onSpotFabulous also
 * passes an int type.
 */
package com.milavia.yuanjie.view.delisting;

import com.milavia.yuanjie.view.delisting.bean.StoryBean;
import com.milavia.yuanjie.view.delisting.bean.StoryUpBean;
import com.beltavik.interfaces.base.IBaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDelistingDateFragment extends IBaseView {

    void onRefreshComplete(@Nullable List<StoryBean.DataBean.ListBean> data, boolean success, @NotNull String message);

    void onLoadMoreComplete(@Nullable List<StoryBean.DataBean.ListBean> data, boolean success, @NotNull String message);

    /**
     * 点赞
     */
    void onSpotFabulous(@Nullable StoryUpBean data, int type, boolean success, @NotNull String message);

}
