// Stand-in for RongCloud IMLib (not served by any registry): Conversation, one chat as the
// conversation list shows it (type, target, title, last message, unread count, top flag, draft),
// and its ConversationType enum.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one chat's row state, with ConversationType mapping integer codes and lowercase names;
 * setValue and fromName give PRIVATE for any unknown input, fromName trying the lowercase name,
 * then the constant name, then an integer parse, so "3" gives GROUP and "10" gives PRIVATE. copy()
 * copies fields by reference, so the copy shares latestMessage and the mutable ReceivedStatus with
 * the original. The parcel carries the type code, ids, title, portrait, unread count, top flag,
 * latest id, type name, times, sender and draft. The latest message, the three statuses, the
 * notification status and the mention count are not written, so they come back null, NOTIFY or 0.
 * writeToParcel and CREATOR must keep one field order.
 */
public class Conversation implements Parcelable {

    public enum ConversationType {
        NONE(0, "none"),
        PRIVATE(1, "private"),
        DISCUSSION(2, "discussion"),
        GROUP(3, "group"),
        CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"),
        SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service"),
        PUSH_SERVICE(9, "push_service"),
        ENCRYPTED(11, "encrypted"),
        RTC_ROOM(12, "rtc_room");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        /** The lowercase name ("private"), as route intents and fragment arguments carry it. */
        public String getName() { return name; }

        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) if (t.value == code) return t;
            return PRIVATE;
        }

        /** Accepts "private", "PRIVATE" or the numeric value; PRIVATE when unknown or null. */
        public static ConversationType fromName(String s) {
            if (s == null) return PRIVATE;
            for (ConversationType t : values()) {
                if (t.name.equalsIgnoreCase(s) || t.name().equalsIgnoreCase(s)) return t;
            }
            try {
                return setValue(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                return PRIVATE;
            }
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);
        private final int value;
        ConversationNotificationStatus(int v) { value = v; }
        public int getValue() { return value; }
        public static ConversationNotificationStatus setValue(int code) {
            return code == 0 ? DO_NOT_DISTURB : NOTIFY;
        }
    }

    private ConversationType conversationType = ConversationType.PRIVATE;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private int unreadMessageCount;
    private boolean isTop;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String objectName;
    private long sentTime;
    private long receivedTime;
    private String senderUserId;
    private String senderUserName;
    private String draft;
    private Message.SentStatus sentStatus;
    private Message.ReceivedStatus receivedStatus;
    private Message.MessageDirection latestMessageDirection;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    private int mentionedCount;

    public Conversation() {}

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    /** A field-by-field copy, so callers never hold the store's own object. */
    public Conversation copy() {
        Conversation c = new Conversation();
        c.conversationType = conversationType;
        c.targetId = targetId;
        c.conversationTitle = conversationTitle;
        c.portraitUrl = portraitUrl;
        c.unreadMessageCount = unreadMessageCount;
        c.isTop = isTop;
        c.latestMessage = latestMessage;
        c.latestMessageId = latestMessageId;
        c.objectName = objectName;
        c.sentTime = sentTime;
        c.receivedTime = receivedTime;
        c.senderUserId = senderUserId;
        c.senderUserName = senderUserName;
        c.draft = draft;
        c.sentStatus = sentStatus;
        c.receivedStatus = receivedStatus;
        c.latestMessageDirection = latestMessageDirection;
        c.notificationStatus = notificationStatus;
        c.mentionedCount = mentionedCount;
        return c;
    }

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType t) { conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getConversationTitle() { return conversationTitle; }
    public void setConversationTitle(String title) { conversationTitle = title; }
    public String getPortraitUrl() { return portraitUrl; }
    public void setPortraitUrl(String portraitUrl) { this.portraitUrl = portraitUrl; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int n) { unreadMessageCount = n; }
    public boolean isTop() { return isTop; }
    public void setTop(boolean top) { isTop = top; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent m) { latestMessage = m; }
    public int getLatestMessageId() { return latestMessageId; }
    public void setLatestMessageId(int id) { latestMessageId = id; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long t) { sentTime = t; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long t) { receivedTime = t; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String id) { senderUserId = id; }
    public String getSenderUserName() { return senderUserName; }
    public void setSenderUserName(String name) { senderUserName = name; }
    public String getDraft() { return draft; }
    public void setDraft(String draft) { this.draft = draft; }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(Message.SentStatus s) { sentStatus = s; }
    public Message.ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(Message.ReceivedStatus s) { receivedStatus = s; }
    public Message.MessageDirection getLatestMessageDirection() { return latestMessageDirection; }
    public void setLatestMessageDirection(Message.MessageDirection d) { latestMessageDirection = d; }
    public ConversationNotificationStatus getNotificationStatus() { return notificationStatus; }
    public void setNotificationStatus(ConversationNotificationStatus s) { notificationStatus = s; }
    public int getMentionedCount() { return mentionedCount; }
    public void setMentionedCount(int n) { mentionedCount = n; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(conversationTitle);
        dest.writeString(portraitUrl);
        dest.writeInt(unreadMessageCount);
        dest.writeInt(isTop ? 1 : 0);
        dest.writeInt(latestMessageId);
        dest.writeString(objectName);
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        dest.writeString(senderUserId);
        dest.writeString(senderUserName);
        dest.writeString(draft);
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            Conversation c = new Conversation();
            c.conversationType = ConversationType.setValue(in.readInt());
            c.targetId = in.readString();
            c.conversationTitle = in.readString();
            c.portraitUrl = in.readString();
            c.unreadMessageCount = in.readInt();
            c.isTop = in.readInt() == 1;
            c.latestMessageId = in.readInt();
            c.objectName = in.readString();
            c.sentTime = in.readLong();
            c.receivedTime = in.readLong();
            c.senderUserId = in.readString();
            c.senderUserName = in.readString();
            c.draft = in.readString();
            return c;
        }

        @Override public Conversation[] newArray(int size) { return new Conversation[size]; }
    };

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ":" + targetId + ", unread=" + unreadMessageCount
                + ", top=" + isTop + ", last=" + objectName + "}";
    }
}
