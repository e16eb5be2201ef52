/*
 * Records that a user looked at this user's home page, as a display text plus the looker's userId.
 * Both strings go out through putString and come back through getString under the same keys.
 * ISPERSISTED keeps the tip in chat history without adding to the unread count, and the summary is
 * text(content).
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * Someone (userId) looked at this user's home page; a tip in the chat drawn by
 * LookHomePageProvider.
 * <p>Object name "app:LookHomePageNotify"; JSON keys "content", "userId".
 */
@MessageTag(value = "app:LookHomePageNotify", flag = MessageTag.ISPERSISTED)
public class LookHomePageNotify extends AppMessageContent {
    private String content;
    /**
     * userId is carried only as data; the class does not compare it with the conversation's
     * target.
     */
    private String userId;

    public LookHomePageNotify() {
    }

    public LookHomePageNotify(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        putString(o, "userId", userId);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        userId = getString(o, "userId");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    public static final Creator<LookHomePageNotify> CREATOR =
            creator(LookHomePageNotify::new, LookHomePageNotify[]::new);
}
