// Stand-in for RongCloud CallLib (not served by any registry): the call signalling, CallSignalMessage
// ("RC:VCSignal"), an unstored IM message between the two RongCallClient stand-ins: kind "invite",
// "ringing", "accept" or "hangup", with the call id, media type, hang-up reason and extra.
package io.rong.calllib.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCSignal", flag = MessageTag.NONE)
public class CallSignalMessage extends MessageContent {
    public static final String INVITE = "invite";
    public static final String RINGING = "ringing";
    public static final String ACCEPT = "accept";
    public static final String HANGUP = "hangup";

    private String kind;
    private String callId;
    private int mediaType;
    private int reason;
    private String extra;

    public CallSignalMessage() {}

    public CallSignalMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            kind = o.optString("kind", null);
            callId = o.optString("callId", null);
            mediaType = o.optInt("mediaType", 0);
            reason = o.optInt("reason", 0);
            extra = o.has("extra") ? o.optString("extra") : null;
        } catch (Exception ignored) {
        }
    }

    public static CallSignalMessage obtain(String kind, String callId, int mediaType, int reason, String extra) {
        CallSignalMessage m = new CallSignalMessage();
        m.kind = kind;
        m.callId = callId;
        m.mediaType = mediaType;
        m.reason = reason;
        m.extra = extra;
        return m;
    }

    public String getKind() { return kind; }
    public String getCallId() { return callId; }
    public int getMediaType() { return mediaType; }
    public int getReason() { return reason; }
    public String getExtra() { return extra; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("kind", kind);
            o.put("callId", callId);
            o.put("mediaType", mediaType);
            o.put("reason", reason);
            if (extra != null) o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<CallSignalMessage> CREATOR = new Creator<CallSignalMessage>() {
        @Override public CallSignalMessage createFromParcel(Parcel in) { return new CallSignalMessage(in.createByteArray()); }
        @Override public CallSignalMessage[] newArray(int size) { return new CallSignalMessage[size]; }
    };
}
