package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A reminder for two users who barely know each other yet; stored in the chat and shown as a grey
 * tip line (its "content").
 * <p>Object name "app:WeakRelationshipReminder"; JSON keys "content".
 */
@MessageTag(value = "app:WeakRelationshipReminder", flag = MessageTag.ISPERSISTED)
public class WeakRelationshipReminder extends AppMessageContent {
    private String content;

    public WeakRelationshipReminder() {
    }

    public WeakRelationshipReminder(byte[] data) {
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
        return text(content);
    }

    public static final Creator<WeakRelationshipReminder> CREATOR =
            creator(WeakRelationshipReminder::new, WeakRelationshipReminder[]::new);
}
