/*
 * Notification contract: initNotification sets up the notification channels, and msg, media and
 * randomVideoMsg each post a NotificationBean. The last two methods check whether a channel id is
 * enabled and open that channel's settings from a Context.
 */
package com.beltavik.interfaces.service;

import android.content.Context;

import com.beltavik.interfaces.beans.laixin.NotificationBean;

import org.jetbrains.annotations.NotNull;

public interface INotificationService {

    /**
     * 初始化通知管道
     */
    void initNotification();

    /**
     * 通知消息
     */
    void msg(@NotNull NotificationBean notificationBean);

    /**
     * 视频通知
     */
    void media(@NotNull NotificationBean notificationBean);

    /**
     * 视频随机列表通知
     */
    void randomVideoMsg(@NotNull NotificationBean notificationBean);

    /**
     * 检测通知是否打开
     */
    boolean checkNotificationsChannelEnabled(@NotNull String channelId);

    /**
     * 打开通知设置
     */
    void openNotificationsChannelSettings(@NotNull Context context, @NotNull String channelId, int channelName);

}
