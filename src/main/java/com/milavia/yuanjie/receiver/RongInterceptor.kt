package com.milavia.yuanjie.receiver

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imlib.model.Message

class RongInterceptor : DefaultInterceptor() {
    /**
     * 获取 pendingIntent.
     * @param pendingIntent 默认可用的 pendingIntent.
     * @param intent 接收消息的 Intent.
     * @return 返回可用的 PendingIntent.
     */
    override fun onPendingIntent(pendingIntent: PendingIntent?, intent: Intent?): PendingIntent {
        // Returns the default pending intent unchanged; override here to redirect taps.
        val rongPushIntent = super.onPendingIntent(pendingIntent, intent)
        return rongPushIntent
    }

    /**
     * 注册通知 Channel，原样返回传入的 channel
     * @param channel Channel.
     * @return 返回一个通道 NotificationChannel.
     */

    override fun onRegisterChannel(channel: NotificationChannel?): NotificationChannel {
        // Throws if the SDK passes a null channel, since the return type is non-null.
        return channel!!;
    }

    /**
     * 判断消息是否为高优先级消息.
     * @param message 消息实体.
     * @return 返回是否为高优先级消息.
     */

    override fun isHighPriorityMessage(message: Message?): Boolean {
        // No message is ever treated as high priority.
        return false;
    }

    /**
     * 自定义是否拦截通知显示
     *
     * @param message 消息实体
     * @return 返回 Message 是否拦截显示通知
     */
    override fun isNotificationIntercepted(message: Message?): Boolean {
        // Always true, so every message's notification display is intercepted.
        return true;
    }
}
