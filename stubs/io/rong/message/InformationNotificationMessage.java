// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message,
// InformationNotificationMessage ("RC:InfoNtf"), a stored, uncounted grey notice line in a chat.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    public InformationNotificationMessage() {}

    public InformationNotificationMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = o.optString("message", "");
            extra = o.has("extra") ? o.optString("extra") : null;
            readCommonFields(o);
        } catch (Exception ignored) {
        }
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("message", message == null ? "" : message);
            if (extra != null) o.put("extra", extra);
            putCommonFields(o);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override public InformationNotificationMessage createFromParcel(Parcel in) { return new InformationNotificationMessage(in.createByteArray()); }
        @Override public InformationNotificationMessage[] newArray(int size) { return new InformationNotificationMessage[size]; }
    };
}
