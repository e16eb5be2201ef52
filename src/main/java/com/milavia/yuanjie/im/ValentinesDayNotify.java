/*
 * Holds one activity notice string under "content", written and read by the matching writeJson and
 * readJson. The byte constructor decodes a received payload, and CREATOR restores a parcelled
 * copy. Because the flag is NONE, the notice never lands in the stored chat history or the unread
 * count.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The Valentine's Day activity notice; posted as "key_valentines_day_notify" (content).
 * <p>Object name "app:ValentinesDayNotify"; JSON keys "content".
 */
@MessageTag(value = "app:ValentinesDayNotify", flag = MessageTag.NONE)
public class ValentinesDayNotify extends AppMessageContent {
    private String content;

    public ValentinesDayNotify() {
    }

    public ValentinesDayNotify(byte[] data) {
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
        // The summary is just the notice text.
        return text(content);
    }

    public static final Creator<ValentinesDayNotify> CREATOR =
            creator(ValentinesDayNotify::new, ValentinesDayNotify[]::new);
}
