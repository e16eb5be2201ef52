package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * An interaction (a like, a look, a greeting) that a user made, stored in the chat and drawn by
 * InteractiveMessageProvider.
 * <p>Object name "app:InteractiveMessageNotify"; JSON keys "content", "type".
 */
@MessageTag(value = "app:InteractiveMessageNotify", flag = MessageTag.ISCOUNTED)
public class InteractiveMessageNotify extends AppMessageContent {
    private String content;
    private int type;

    public InteractiveMessageNotify() {
    }

    public InteractiveMessageNotify(byte[] data) {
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
        // type is written as a JSON number, and the reader uses optInt.
        o.put("type", type);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        // A missing or non-numeric type reads as 0.
        type = o.optInt("type");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    public static final Creator<InteractiveMessageNotify> CREATOR =
            creator(InteractiveMessageNotify::new, InteractiveMessageNotify[]::new);
}
