// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, CommandMessage
// ("RC:CmdMsg"), an unstored command {name, data} handed only to the receive listeners.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Carries a command name and data as JSON with the common user and burn keys; unreadable or null
 * bytes leave both fields null instead of throwing.
 */
@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage() {}

    public CommandMessage(byte[] bytes) {
        try {
            JSONObject o = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            name = o.optString("name", null);
            data = o.optString("data", null);
            readCommonFields(o);
        } catch (Exception ignored) {
        }
    }

    public static CommandMessage obtain(String name, String data) {
        CommandMessage m = new CommandMessage();
        m.name = name;
        m.data = data;
        return m;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            if (name != null) o.put("name", name);
            if (data != null) o.put("data", data);
            putCommonFields(o);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        @Override public CommandMessage createFromParcel(Parcel in) { return new CommandMessage(in.createByteArray()); }
        @Override public CommandMessage[] newArray(int size) { return new CommandMessage[size]; }
    };
}
