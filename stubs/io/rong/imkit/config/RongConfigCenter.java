// Stand-in for RongCloud IMKit (not served by any registry): RongConfigCenter, the kit's option
// holders the app sets up in AppContext.initIMClient (features, conversation, notification, list).
package io.rong.imkit.config;

public final class RongConfigCenter {
    private static final FeatureConfig FEATURE = new FeatureConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final NotificationConfig NOTIFICATION = new NotificationConfig();
    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();

    private RongConfigCenter() {}

    public static FeatureConfig featureConfig() { return FEATURE; }

    public static ConversationConfig conversationConfig() { return CONVERSATION; }

    public static NotificationConfig notificationConfig() { return NOTIFICATION; }

    public static ConversationListConfig conversationListConfig() { return CONVERSATION_LIST; }
}
