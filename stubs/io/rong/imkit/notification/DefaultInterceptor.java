// Stand-in for RongCloud IMKit (not served by any registry): DefaultInterceptor, the hooks the kit
// asks before it posts a new-message notification (RongNotificationManager); the app's
// RongInterceptor overrides them.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    /** True: no notification is shown for this message. */
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }

    /** True: the notification uses high priority. */
    public boolean isHighPriorityMessage(Message message) {
        return false;
    }

    /** The PendingIntent the notification opens (the default opens the conversation). */
    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        return pendingIntent;
    }

    /** The channel notifications are posted on (Android 8+). */
    public NotificationChannel onRegisterChannel(NotificationChannel channel) {
        return channel;
    }
}
