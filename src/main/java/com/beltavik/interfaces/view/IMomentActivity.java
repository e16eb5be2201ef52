/*
 * Callbacks for a moments list: refresh, load-more and delete results, each with a success flag
 * and error text.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.MomentBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The moment list is nullable in both list callbacks, so an implementation must handle null as
 * well as an empty list.
 */
public interface IMomentActivity extends IBaseView {

    /**
     * 刷新完成
     */
    void onRefreshComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * 加载更多完成
     */
    void onLoadMoreComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * 删除
     */
    void onDeleteComplete(boolean flag, @NotNull String error);

}
