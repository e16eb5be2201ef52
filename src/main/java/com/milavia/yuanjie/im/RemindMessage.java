/*
 * Holds one reminder string under the single "content" key, shared by writeJson and readJson.
 * Instances are rebuilt from a received payload by the byte constructor or from a Parcel by
 * CREATOR. The ISPERSISTED flag stores the reminder in the conversation history without adding to
 * the unread count.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A plain reminder line in the chat, drawn by MsgRemindProvider.
 * <p>Object name "app:RemindMessage"; JSON keys "content".
 */
@MessageTag(value = "app:RemindMessage", flag = MessageTag.ISPERSISTED)
public class RemindMessage extends AppMessageContent {
    private String content;

    public RemindMessage() {
    }

    public RemindMessage(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
    }

    @Override
    public String getSummary() {
        // The row text and the conversation-list summary both come from the same content field.
        return text(content);
    }

    public static final Creator<RemindMessage> CREATOR =
            creator(RemindMessage::new, RemindMessage[]::new);
}
