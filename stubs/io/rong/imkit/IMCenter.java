// Stand-in for RongCloud IMKit (not served by any registry): IMCenter, the kit's entry to the IM
// client (RongIMClient stand-in): init, connect, send (attaching the current user's info when
// RongUserInfoManager says so), local inserts and conversation operations, plus the kit's own
// reaction to received messages (clearing the unread count of the chat on screen, notifications).
package io.rong.imkit;

import android.content.Context;

import java.util.List;

import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static volatile Context context;

    /** The conversation shown on screen now (set by ConversationFragment while resumed). */
    private volatile Conversation.ConversationType openType;
    private volatile String openTargetId;

    private final RongIMClient.OnReceiveMessageWrapperListener kitListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (isOpen(message.getConversationType(), message.getTargetId())) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(message.getConversationType(), message.getTargetId(), null);
            } else {
                RongNotificationManager.onReceived(context, message);
            }
            return false;
        }
    };

    public static IMCenter getInstance() { return INSTANCE; }

    public static void init(Context ctx, String appKey, boolean enablePush) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        RongIMClient.init(ctx, appKey, enablePush);
        RongIMClient.addOnReceiveMessageListener(INSTANCE.kitListener);
        // The call stand-in listens for call invitations from here on.
        io.rong.calllib.RongCallClient.init();
    }

    public Context getContext() { return context; }

    // ---- connection

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public void disconnect() { RongIMClient.getInstance().disconnect(); }

    public void logout() { RongIMClient.getInstance().logout(); }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.addConnectionStatusListener(listener);
    }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.removeConnectionStatusListener(listener);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    // ---- sending

    private static void attachUserInfo(Message message) {
        RongUserInfoManager m = RongUserInfoManager.getInstance();
        UserInfo me = m.getCurrentUserInfo();
        if (message != null && message.getContent() != null && m.isMessageAttachedUserInfo()
                && me != null && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(me);
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        attachUserInfo(message);
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        attachUserInfo(message);
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback);
    }

    // ---- local inserts and conversation operations

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long time, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, time, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long time,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, time, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderId, receivedStatus, content, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, int[] messageIds,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    // ---- which chat is on screen (kit internal, used by ConversationFragment)

    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openType = type;
        openTargetId = targetId;
    }

    public boolean isOpen(Conversation.ConversationType type, String targetId) {
        return targetId != null && targetId.equals(openTargetId) && type == openType;
    }
}
