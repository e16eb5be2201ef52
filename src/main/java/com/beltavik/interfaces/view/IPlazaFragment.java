/*
 * Callbacks for a plaza feed of moments: refresh, load-more and delete results, like and comment
 * outcomes, greetings, friend-circle posts and a per-item refresh after a like.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.FriendCircleBean;
import com.beltavik.interfaces.beans.laixin.MomentBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPlazaFragment extends IBaseView {

    /**
     * 切换页签
     */
    void onSwitchTab();

    /**
     * 刷新完成
     */
    void onRefreshComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * 此API用于点赞或者取消赞某条动态
     *
     * @param isPraised 是否点赞
     */
    void onDynamicLike(@Nullable Boolean isPraised);

    /**
     * 加载更多完成
     */
    void onLoadMoreComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * 删除
     */
    void onDeleteComplete(boolean flag, @NotNull String error);

    /**
     * 招呼后返回状态
     *
     * @param state 0 标示成功了打招呼了 -1标示失败了
     * @param msg   文本信息
     */
    void onStrangerHi(int state, @NotNull String msg);

    /**
     * Reports a comment result with the item's list position, the cid string and error text;
     * onDianZanRefreshList likewise takes a list position so one item can be refreshed.
     */
    void onDynamicComment(int position, @NotNull String cid, @NotNull String error);


    /**
     * 添加好友圈
     *
     * @param fcb
     */
    void onSendFriendCircle(@NotNull FriendCircleBean fcb);

    /**
     * 点赞后刷新当前索引的数据
     */
    void onDianZanRefreshList(int position);
}
