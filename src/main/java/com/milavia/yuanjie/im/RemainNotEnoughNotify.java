package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The balance is too low to go on (a call or a paid chat); posted as
 * "key_remain_not_enough_notify" (content) for the recharge prompt.
 * <p>Object name "app:RemainNotEnoughNotify"; JSON keys "content".
 */
@MessageTag(value = "app:RemainNotEnoughNotify", flag = MessageTag.NONE)
public class RemainNotEnoughNotify extends AppMessageContent {
    private String content;

    public RemainNotEnoughNotify() {
    }

    public RemainNotEnoughNotify(byte[] data) {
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
        // Only "content" is written; this notice carries no amount or call data.
        putString(o, "content", content);
    }

    @Override
    protected void readJson(JSONObject o) {
        // Only "content" is read; any other keys in the payload are ignored.
        content = getString(o, "content");
    }

    @Override
    public String getSummary() {
        // The conversation-list line is the prompt text itself.
        return text(content);
    }

    public static final Creator<RemainNotEnoughNotify> CREATOR =
            creator(RemainNotEnoughNotify::new, RemainNotEnoughNotify[]::new);
}
