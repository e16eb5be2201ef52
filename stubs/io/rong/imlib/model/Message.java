// Stand-in for RongCloud IMLib (not served by any registry): Message, one stored or delivered
// message (ids, direction, send/receive status, times, type name and MessageContent), with the
// MessageDirection, SentStatus and ReceivedStatus types.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.internal.MessageCodec;

/**
 * obtain and setContent take objectName from the content through MessageCodec.objectNameOf;
 * setContent(null) keeps the old name. The parcel stores the content as encode() bytes after
 * objectName, and CREATOR rebuilds them with MessageCodec.decode under that name, so an
 * unregistered name gives an UnknownMessage and null content stays null. offLine is not parcelled
 * and comes back false. For direction, any code but 2 reads as SEND, and an unknown sent code
 * reads as SENT.
 */
public class Message implements Parcelable {

    public enum MessageDirection {
        SEND(1), RECEIVE(2);
        private final int value;
        MessageDirection(int v) { value = v; }
        public int getValue() { return value; }
        public static MessageDirection setValue(int code) { return code == 2 ? RECEIVE : SEND; }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);
        private final int value;
        SentStatus(int v) { value = v; }
        public int getValue() { return value; }
        public static SentStatus setValue(int code) {
            for (SentStatus s : values()) if (s.value == code) return s;
            return SENT;
        }
    }

    /** Bit flags of a received message: 1 read, 2 listened, 4 downloaded, 8 retrieved. */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) { this.flag = flag; }

        public int getFlag() { return flag; }
        public boolean isRead() { return (flag & 1) == 1; }
        public void setRead() { flag |= 1; }
        public boolean isListened() { return (flag & 2) == 2; }
        public void setListened() { flag |= 2; }
        public boolean isDownload() { return (flag & 4) == 4; }
        public void setDownload() { flag |= 4; }
        public boolean isRetrieved() { return (flag & 8) == 8; }
        public void setRetrieved() { flag |= 8; }
    }

    private int messageId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private SentStatus sentStatus = SentStatus.SENDING;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private long sentTime;
    private long receivedTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;
    private boolean offLine;

    public Message() {}

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        m.objectName = MessageCodec.objectNameOf(content);
        return m;
    }

    public int getMessageId() { return messageId; }
    public void setMessageId(int id) { messageId = id; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType t) { conversationType = t; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String id) { senderUserId = id; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection d) { messageDirection = d; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus s) { sentStatus = s; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus s) { receivedStatus = s; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long t) { sentTime = t; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long t) { receivedTime = t; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String n) { objectName = n; }
    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) {
        this.content = content;
        if (content != null) objectName = MessageCodec.objectNameOf(content);
    }

    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getUId() { return uId; }
    public void setUId(String uid) { uId = uid; }
    public boolean isOffLine() { return offLine; }
    public void setOffLine(boolean offLine) { this.offLine = offLine; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeInt(messageDirection.getValue());
        dest.writeInt(sentStatus.getValue());
        dest.writeInt(receivedStatus.getFlag());
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        dest.writeString(objectName);
        byte[] data = content == null ? null : content.encode();
        dest.writeByteArray(data);
        dest.writeString(extra);
        dest.writeString(uId);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.messageId = in.readInt();
            m.conversationType = Conversation.ConversationType.setValue(in.readInt());
            m.targetId = in.readString();
            m.senderUserId = in.readString();
            m.messageDirection = MessageDirection.setValue(in.readInt());
            m.sentStatus = SentStatus.setValue(in.readInt());
            m.receivedStatus = new ReceivedStatus(in.readInt());
            m.sentTime = in.readLong();
            m.receivedTime = in.readLong();
            m.objectName = in.readString();
            byte[] data = in.createByteArray();
            m.content = data == null ? null : MessageCodec.decode(m.objectName, data);
            m.extra = in.readString();
            m.uId = in.readString();
            return m;
        }

        @Override public Message[] newArray(int size) { return new Message[size]; }
    };

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + ":" + targetId + ", from="
                + senderUserId + ", " + objectName + ", " + messageDirection + ", " + sentStatus + "}";
    }
}
