// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, VoiceMessage ("RC:VcMsg"),
// a counted voice message; as with HQVoiceMessage, a local recording is uploaded on send and
// the message carries its URL ("uri") and duration in seconds.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    public VoiceMessage() {}

    public VoiceMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String u = o.optString("uri", null);
            if (!TextUtils.isEmpty(u)) uri = Uri.parse(u);
            duration = o.optInt("duration", 0);
            extra = o.has("extra") ? o.optString("extra") : null;
            readCommonFields(o);
        } catch (Exception ignored) {
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    /**
     * The recording travels as a URI under "uri", unlike the RongCloud RC:VcMsg format, which
     * carries the audio itself Base64-encoded in "content" beside "duration".
     */
    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            if (uri != null) o.put("uri", uri.toString());
            o.put("duration", duration);
            if (extra != null) o.put("extra", extra);
            putCommonFields(o);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override public VoiceMessage createFromParcel(Parcel in) { return new VoiceMessage(in.createByteArray()); }
        @Override public VoiceMessage[] newArray(int size) { return new VoiceMessage[size]; }
    };
}
