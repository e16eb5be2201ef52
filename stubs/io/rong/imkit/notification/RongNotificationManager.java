// Stand-in for RongCloud IMKit (not served by any registry): posts a system notification for a
// received, counted message unless its conversation is open, it is muted, or the configured
// DefaultInterceptor intercepts it (the app's RongInterceptor intercepts every one).
package io.rong.imkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.common.RLog;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.internal.MessageCodec;
import io.rong.imlib.model.Message;

public final class RongNotificationManager {
    public static final String CHANNEL_ID = "rc_notification_id";
    private static int nextId = 2000;

    private RongNotificationManager() {}

    public static void onReceived(Context context, Message message) {
        if (context == null || message == null || message.getContent() == null) return;
        if (message.getMessageDirection() != Message.MessageDirection.RECEIVE) return;
        if (!MessageCodec.isCounted(MessageCodec.flagOf(message.getObjectName()))) return;
        DefaultInterceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        try {
            if (interceptor != null && interceptor.isNotificationIntercepted(message)) return;
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) return;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel ch = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH);
                if (interceptor != null) ch = interceptor.onRegisterChannel(ch);
                if (ch != null) nm.createNotificationChannel(ch);
            }
            Intent intent = RouteUtils.conversationIntent(context, message.getConversationType(), message.getTargetId(), null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi = PendingIntent.getActivity(context, message.getMessageId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (interceptor != null) pi = interceptor.onPendingIntent(pi, intent);
            String title = message.getContent().getUserInfo() != null && message.getContent().getUserInfo().getName() != null
                    ? message.getContent().getUserInfo().getName() : message.getTargetId();
            CharSequence text = RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent());
            Notification.Builder b = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            b.setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pi);
            if (interceptor != null && interceptor.isHighPriorityMessage(message)) b.setPriority(Notification.PRIORITY_HIGH);
            nm.notify(nextId++, b.build());
        } catch (RuntimeException e) {
            RLog.w("RongNotification", "notification failed: " + e);
        }
    }
}
