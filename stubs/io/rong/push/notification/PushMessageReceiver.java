// Stand-in for RongCloud Push (not served by any registry): PushMessageReceiver, the broadcast
// receiver the app's RongPushReceiver extends. A broadcast with action ACTION_ARRIVED or
// ACTION_CLICKED and extras "pushType" (a PushType name) and "message" (a PushNotificationMessage)
// reaches onNotificationMessageArrived / onNotificationMessageClicked; nothing sends them here but
// a test may.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String t = intent.getStringExtra("pushType");
        PushType type = t == null ? PushType.RONG : PushType.getType(t);
        PushNotificationMessage msg = intent.getParcelableExtra("message");
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, type, msg);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, type, msg);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {}
}
