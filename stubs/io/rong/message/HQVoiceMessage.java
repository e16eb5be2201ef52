// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, HQVoiceMessage
// ("RC:HQVCMsg"), a counted voice message whose recording is uploaded and travels as a URL.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;

/**
 * Keeps a duration beside the media fields, round-tripped as JSON by encode and the byte[]
 * constructor, which the parcel also uses; a missing duration reads 0.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MediaMessageContent {
    private int duration;

    public HQVoiceMessage() {}

    public HQVoiceMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            readMediaFields(o);
            duration = o.optInt("duration", 0);
        } catch (Exception ignored) {
        }
    }

    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        HQVoiceMessage m = new HQVoiceMessage();
        m.setLocalPath(localPath);
        m.duration = duration;
        return m;
    }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    @Override
    public String getMediaMimeType() { return "audio/aac"; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            putMediaFields(o);
            o.put("duration", duration);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override public HQVoiceMessage createFromParcel(Parcel in) { return new HQVoiceMessage(in.createByteArray()); }
        @Override public HQVoiceMessage[] newArray(int size) { return new HQVoiceMessage[size]; }
    };
}
