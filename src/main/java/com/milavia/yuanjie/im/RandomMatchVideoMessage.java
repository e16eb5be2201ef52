/*
 * Carries a random video match invitation as three strings: the inviting sendId, the invited
 * receiveId and an optional display text. All three use the same keys in writeJson and readJson.
 * MessageTag.NONE means the SDK passes it on without storing it in history or counting it.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A random video match invitation from sendId to receiveId; shown to the receiver as a
 * notification.
 * <p>Object name "app:RandomMatchVideoMessage"; JSON keys "sendId", "receiveId", "content".
 */
@MessageTag(value = "app:RandomMatchVideoMessage", flag = MessageTag.NONE)
public class RandomMatchVideoMessage extends AppMessageContent {
    private String sendId;
    private String receiveId;
    /**
     * content is the only field the summary reads; the two ids travel only as data.
     */
    private String content;

    public RandomMatchVideoMessage() {
    }

    public RandomMatchVideoMessage(byte[] data) {
        decode(data);
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "sendId", sendId);
        putString(o, "receiveId", receiveId);
        putString(o, "content", content);
    }

    @Override
    protected void readJson(JSONObject o) {
        sendId = getString(o, "sendId");
        receiveId = getString(o, "receiveId");
        content = getString(o, "content");
    }

    @Override
    public String getSummary() {
        // When isEmpty(content) holds, the summary falls back to the fixed invitation label that
        // RandomCallVideoReceiveMessage always uses. Otherwise content is shown verbatim, without
        // passing through text().
        return isEmpty(content) ? "[视频邀请]" : content;
    }

    public static final Creator<RandomMatchVideoMessage> CREATOR =
            creator(RandomMatchVideoMessage::new, RandomMatchVideoMessage[]::new);
}
