package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.db.CloseFriend;
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean;
import com.beltavik.interfaces.beans.laixin.IntimacyBean;
import com.beltavik.interfaces.beans.laixin.UnreadBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interact tab callbacks. The list responses carry a flag together with a list that is never null,
 * so an empty list with flag false means the call failed.
 */
public interface IMessageInteractFragment extends IBaseView {

    /**
     * 互动联系人
     *
     * @param flag          标识
     * @param closeFriendsBeans 互动联系人列表的数据源
     */
    void onInteractResponse(boolean flag, @NotNull List<CloseFriendsBean> closeFriendsBeans);

    /**
     * 更多互动联系人
     *
     * @param flag          标识
     * @param closeFriendsBeans 更多互动联系人列表的数据源
     */
    void onMoreInteractResponse(boolean flag, @NotNull List<CloseFriendsBean> closeFriendsBeans);

    /**
     * 刷新互动列表
     */
    void onRefreshInteract();

    /**
     * 截屏(关闭，开启)亲密度
     *
     * @param closeFriend
     */
    void onCloseFriendResponse(@NotNull String type, @NotNull CloseFriend closeFriend);

    /**
     * 开启互动排序
     */
    void onOpenInteractSort(boolean flag);

    /**
     * 未读消息
     *
     * @param info 未读消息的实体类
     */
    void onUnreadResponse(@NotNull UnreadBean info);

    /**
     * 清除互动未读
     */
    void onClearInteractUnreadResponse();

    /**
     * 在线提醒
     *
     * @param info
     * @param status 在线提醒：0：关闭提醒；1：打开提醒
     */
    void onOnlineRemindStatusResponse(@NotNull String info, int status);

    /**
     * 未读消息总数
     *
     * @param flag
     */
    void onSumUnreadResponse(boolean flag);

    /**
     * 亲密度排行榜
     *
     * @param intimacies
     */
    void onIntimacyResponse(@NotNull IntimacyBean intimacies);
}
