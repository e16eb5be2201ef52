// Stand-in for RongCloud IMKit (not served by any registry): RouteUtils, which opens the chat and
// conversation-list screens; the app registers its own ConversationActivity_ for chats. A chat
// intent carries "targetId", "ConversationType" (lowercase type name, e.g. "private"), the caller's
// bundle, and "clientId" = targetId unless the bundle has one (the app's ConversationActivity reads
// "clientId"). Unregistered screens fall back to the kit's RongConversationActivity /
// RongConversationListActivity.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.conversationlist.RongConversationListActivity;
import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";
    /** The extra the app's ConversationActivity reads the chat partner from. */
    public static final String CLIENT_ID = "clientId";

    public enum RongActivityType {
        ConversationListActivity,
        SubConversationListActivity,
        ConversationActivity,
        ForwardSelectConversationActivity,
        CombineWebViewActivity,
        FilePreviewActivity,
        PicturePagerActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ROUTES = new ConcurrentHashMap<>();

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        if (type != null && activity != null) ROUTES.put(type, activity);
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        Class<? extends Activity> c = ROUTES.get(type);
        if (c != null) return c;
        if (type == RongActivityType.ConversationActivity) return RongConversationActivity.class;
        if (type == RongActivityType.ConversationListActivity || type == RongActivityType.SubConversationListActivity) {
            return RongConversationListActivity.class;
        }
        return null;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   Bundle bundle) {
        Context ctx = context != null ? context : IMCenter.getInstance().getContext();
        if (ctx == null) return;
        ctx.startActivity(conversationIntent(ctx, type, targetId, bundle));
    }

    /** The intent routeToConversationActivity starts. */
    public static Intent conversationIntent(Context context, Conversation.ConversationType type, String targetId,
                                            Bundle bundle) {
        Intent intent = new Intent(context, getActivity(RongActivityType.ConversationActivity));
        Conversation.ConversationType t = type == null ? Conversation.ConversationType.PRIVATE : type;
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(CONVERSATION_TYPE, t.getName());
        if (bundle != null) intent.putExtras(bundle);
        if (bundle == null || !bundle.containsKey(CLIENT_ID)) intent.putExtra(CLIENT_ID, targetId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void routeToConversationListActivity(Context context, String title) {
        Context ctx = context != null ? context : IMCenter.getInstance().getContext();
        if (ctx == null) return;
        Intent intent = new Intent(ctx, getActivity(RongActivityType.ConversationListActivity));
        if (title != null) intent.putExtra(TITLE, title);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
