// Stand-in for RongCloud Push (not served by any registry): RongPushClient, which keeps the push
// config set before RongIM.init. No push service exists here; notifications for new messages
// come from the kit (RongNotificationManager).
package io.rong.push;

import android.content.Context;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static volatile PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) { pushConfig = config; }

    public static PushConfig getPushConfig() { return pushConfig; }

    public static void clearAllNotifications(Context context) {
        try {
            android.app.NotificationManager nm = (android.app.NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancelAll();
        } catch (RuntimeException ignored) {
        }
    }
}
