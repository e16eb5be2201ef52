package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A placeholder row in a chat that has no history yet; it shows its content (nothing when empty)
 * through EmptyLayoutProvider.
 * <p>Object name "app:EmptyLayoutNotify"; JSON keys "content".
 */
@MessageTag(value = "app:EmptyLayoutNotify", flag = MessageTag.ISPERSISTED)
public class EmptyLayoutNotify extends AppMessageContent {
    private String content;

    public EmptyLayoutNotify() {
    }

    /**
     * The IM library calls this to rebuild the row from stored or received bytes.
     */
    public EmptyLayoutNotify(byte[] data) {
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
        // "content" is the only key, and both sides must spell it the same.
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

    public static final Creator<EmptyLayoutNotify> CREATOR =
            creator(EmptyLayoutNotify::new, EmptyLayoutNotify[]::new);
}
