// Stand-in for RongCloud Push (not served by any registry): PushNotificationMessage, what a push
// notification carries (conversation, sender, title, content, data).
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationMessage implements Parcelable {
    private String pushId;
    private String conversationType;
    private String targetId;
    private String targetUserName;
    private String senderId;
    private String senderName;
    private String pushTitle;
    private String pushContent;
    private String pushData;
    private String objectName;

    public PushNotificationMessage() {}

    protected PushNotificationMessage(Parcel in) {
        pushId = in.readString();
        conversationType = in.readString();
        targetId = in.readString();
        targetUserName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        pushTitle = in.readString();
        pushContent = in.readString();
        pushData = in.readString();
        objectName = in.readString();
    }

    public String getPushId() { return pushId; }
    public void setPushId(String v) { pushId = v; }
    public String getConversationType() { return conversationType; }
    public void setConversationType(String v) { conversationType = v; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String v) { targetId = v; }
    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String v) { targetUserName = v; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String v) { senderId = v; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String v) { senderName = v; }
    public String getPushTitle() { return pushTitle; }
    public void setPushTitle(String v) { pushTitle = v; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String v) { pushContent = v; }
    public String getPushData() { return pushData; }
    public void setPushData(String v) { pushData = v; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String v) { objectName = v; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeString(conversationType);
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeString(objectName);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override public PushNotificationMessage createFromParcel(Parcel in) { return new PushNotificationMessage(in); }
        @Override public PushNotificationMessage[] newArray(int size) { return new PushNotificationMessage[size]; }
    };
}
