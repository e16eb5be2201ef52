/*
 * Stores a tip that the partner userId came online, as a display text and that id. The two strings
 * go out through putString and come back through getString under the same keys, and the summary is
 * text(content). ISPERSISTED keeps the tip in history but out of the unread count.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A tip that the chat partner (userId) has come online, drawn by OnlineRemindProvider.
 * <p>Object name "app:OnlineRemindMessage"; JSON keys "content", "userId".
 */
@MessageTag(value = "app:OnlineRemindMessage", flag = MessageTag.ISPERSISTED)
public class OnlineRemindMessage extends AppMessageContent {
    private String content;
    private String userId;

    public OnlineRemindMessage() {
    }

    public OnlineRemindMessage(byte[] data) {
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

    public static final Creator<OnlineRemindMessage> CREATOR =
            creator(OnlineRemindMessage::new, OnlineRemindMessage[]::new);
}
