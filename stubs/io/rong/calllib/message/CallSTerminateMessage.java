// Stand-in for RongCloud CallLib (not served by any registry): CallSTerminateMessage
// ("RC:VCSummary"), the call summary stored in the chat when a call ends: media type, end reason,
// duration (ms, 0 when it never connected), direction ("MO" caller, "MT" callee) and extra.
package io.rong.calllib.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISCOUNTED)
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason = RongCallCommon.CallDisconnectedReason.HANGUP;
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.AUDIO;
    private long duration;
    private String direction = "MO";
    private String extra;

    public CallSTerminateMessage() {}

    public CallSTerminateMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            reason = RongCallCommon.CallDisconnectedReason.valueOf(o.optInt("reason", 2));
            mediaType = RongCallCommon.CallMediaType.valueOf(o.optInt("mediaType", 0));
            duration = o.optLong("duration", 0);
            direction = o.optString("direction", "MO");
            extra = o.has("extra") ? o.optString("extra") : null;
            readCommonFields(o);
        } catch (Exception ignored) {
        }
    }

    public static CallSTerminateMessage obtain(RongCallCommon.CallDisconnectedReason reason,
                                               RongCallCommon.CallMediaType mediaType, long duration,
                                               String direction) {
        CallSTerminateMessage m = new CallSTerminateMessage();
        m.reason = reason;
        m.mediaType = mediaType;
        m.duration = duration;
        m.direction = direction;
        return m;
    }

    public RongCallCommon.CallDisconnectedReason getReason() { return reason; }
    public void setReason(RongCallCommon.CallDisconnectedReason reason) { this.reason = reason; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("reason", reason.getValue());
            o.put("mediaType", mediaType.getValue());
            o.put("duration", duration);
            o.put("direction", direction);
            if (extra != null) o.put("extra", extra);
            putCommonFields(o);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<CallSTerminateMessage> CREATOR = new Creator<CallSTerminateMessage>() {
        @Override public CallSTerminateMessage createFromParcel(Parcel in) { return new CallSTerminateMessage(in.createByteArray()); }
        @Override public CallSTerminateMessage[] newArray(int size) { return new CallSTerminateMessage[size]; }
    };
}
