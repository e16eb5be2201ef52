/*
 * Callbacks for a message and friends screen covering tab switching, banners, unread counts for
 * several lists, greeting friends, and speed-up status values.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.AddFriendResponse;
import com.beltavik.interfaces.beans.laixin.AdvertisementBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onIsShowRocket takes a nullable Integer, so null must be handled apart from any status value;
 * unread indicators come in two forms, int counts (onMsgTabUnread, onGreetingCount,
 * onCloseFriendUnread) and boolean show or hide flags (onLookedMeUnread, onCallMissedUnread).
 */
public interface IMsgFriFragment extends IBaseView {

    /**
     * 是否显示加速图标
     *
     * @param flag 本人状态
     */
    void onIsShowRocket(@Nullable Integer flag);

    /**
     * 刷新信息
     */
    void onInfoUpdated();

    /**
     * 切换页签
     */
    void onSwitchTab(int index);

    /**
     * 显示/隐藏消息推送未开启提醒
     *
     * @param flag
     */
    void onShowMsgNotifyPermission(boolean flag);

    /**
     * 滚动banner广告
     */
    void onBannerChanged(@NotNull List<AdvertisementBean> banners);

    /**
     * 消息标记未读数量
     *
     * @param num
     */
    void onMsgTabUnread(int num);

    /**
     * 招呼tab更新未读
     */
    void onGreetingCount(int num);

    /**
     * 招呼好友列表
     */
    void onFriendChanged(@NotNull List<AddFriendResponse> friends);

    /**
     * 拼手速去聊天状态
     */
    void onIsForeverSpeeding(boolean isForeverSpeeding);

    /**
     * 亲密好友未读数量
     */
    void onCloseFriendUnread(int unread);

    /**
     * 是否显示@我的绿点
     *
     * @param flag
     */
    void onLookedMeUnread(boolean flag);

    /**
     * 是否显示未接电话
     *
     * @param flag
     */
    void onCallMissedUnread(boolean flag);

    /**
     * 是否聊天加速状态
     *
     * @param status
     */
    void onRocketAccelerateStatus(int status);
}
