// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, UnknownMessage, what a
// received message of an unregistered type becomes; it keeps the type name and the raw bytes.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:Unknown", flag = MessageTag.ISPERSISTED)
public class UnknownMessage extends MessageContent {
    private final String objectName;
    private final byte[] data;

    public UnknownMessage(String objectName, byte[] data) {
        this.objectName = objectName;
        this.data = data == null ? new byte[0] : data;
    }

    public UnknownMessage(byte[] data) {
        this("RC:Unknown", data);
    }

    public String getObjectName() { return objectName; }

    @Override
    public byte[] encode() { return data; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectName);
        dest.writeByteArray(data);
    }

    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override public UnknownMessage createFromParcel(Parcel in) { return new UnknownMessage(in.readString(), in.createByteArray()); }
        @Override public UnknownMessage[] newArray(int size) { return new UnknownMessage[size]; }
    };
}
