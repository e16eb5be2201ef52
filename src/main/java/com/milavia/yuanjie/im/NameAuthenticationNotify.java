/*
 * Carries a tip about the partner's real-name authentication as a display text plus an int status.
 * Both keys are written and read back under the same names. ISPERSISTED stores the tip in history
 * without making it unread, and the summary is text(content).
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A tip about the chat partner's real-name authentication (status 1 authenticated, 0 not), drawn
 * by NameAuthenticationProvider.
 * <p>Object name "app:NameAuthenticationNotify"; JSON keys "content", "status".
 */
@MessageTag(value = "app:NameAuthenticationNotify", flag = MessageTag.ISPERSISTED)
public class NameAuthenticationNotify extends AppMessageContent {
    private String content;
    private int status;

    public NameAuthenticationNotify() {
    }

    public NameAuthenticationNotify(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        o.put("status", status);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        // optInt turns a missing "status" into 0, which is the same as the not-authenticated
        // value, so an incomplete payload reads as not authenticated.
        status = o.optInt("status");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    public static final Creator<NameAuthenticationNotify> CREATOR =
            creator(NameAuthenticationNotify::new, NameAuthenticationNotify[]::new);
}
