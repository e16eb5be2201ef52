// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, TextMessage ("RC:TxtMsg"),
// a counted text message; JSON {"content", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage() {}

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = o.optString("content", "");
            extra = o.has("extra") ? o.optString("extra") : null;
            readCommonFields(o);
        } catch (Exception e) {
            content = new String(data, StandardCharsets.UTF_8);
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        if (content != null) words.add(content);
        return words;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("content", content == null ? "" : content);
            if (extra != null) o.put("extra", extra);
            putCommonFields(o);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override public TextMessage createFromParcel(Parcel in) { return new TextMessage(in.createByteArray()); }
        @Override public TextMessage[] newArray(int size) { return new TextMessage[size]; }
    };

    @Override
    public String toString() { return "TextMessage{" + content + "}"; }
}
