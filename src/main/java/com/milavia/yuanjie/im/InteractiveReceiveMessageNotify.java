/*
 * Holds the answer to an interaction as a display text and an int type code. Its fields and JSON
 * keys match InteractiveMessageNotify exactly, so only the @MessageTag object name routes a
 * payload to this class rather than to that one. ISCOUNTED stores it and counts it as unread.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The answer to an interaction, stored in the chat and drawn by
 * InteractiveReceiveMessageProvider.
 * <p>Object name "app:InteractiveReceiveMessageNotify"; JSON keys "content", "type".
 */
@MessageTag(value = "app:InteractiveReceiveMessageNotify", flag = MessageTag.ISCOUNTED)
public class InteractiveReceiveMessageNotify extends AppMessageContent {
    private String content;
    private int type;

    public InteractiveReceiveMessageNotify() {
    }

    public InteractiveReceiveMessageNotify(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        o.put("type", type);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        // type falls back to 0 when absent, so a payload without it cannot be told apart from one
        // that sends type 0.
        type = o.optInt("type");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    public static final Creator<InteractiveReceiveMessageNotify> CREATOR =
            creator(InteractiveReceiveMessageNotify::new, InteractiveReceiveMessageNotify[]::new);
}
