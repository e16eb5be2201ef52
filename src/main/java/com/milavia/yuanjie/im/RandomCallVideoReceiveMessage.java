/*
 * Carries a user's answer to a random video match as two ids: sendId is the one answering and
 * receiveId the one who invited. Both are strings under the keys "sendId" and "receiveId", written
 * and read back by the same keys. MessageTag.NONE keeps it out of chat history. The summary is a
 * fixed video-invitation label that never uses the ids.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The answer of a user who takes a random video match (sendId answers receiveId's invitation);
 * posted as "key_random_call_video_receive" (RandomCallVideoBean).
 * <p>Object name "app:RandomCallVideoReceiveMessage"; JSON keys "sendId", "receiveId".
 */
@MessageTag(value = "app:RandomCallVideoReceiveMessage", flag = MessageTag.NONE)
public class RandomCallVideoReceiveMessage extends AppMessageContent {
    private String sendId;
    private String receiveId;

    public RandomCallVideoReceiveMessage() {
    }

    public RandomCallVideoReceiveMessage(byte[] data) {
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

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        // The fields match RandomMatchVideoMessage minus content, so in the payload the two types
        // differ only by that key.
        putString(o, "sendId", sendId);
        putString(o, "receiveId", receiveId);
    }

    @Override
    protected void readJson(JSONObject o) {
        sendId = getString(o, "sendId");
        receiveId = getString(o, "receiveId");
    }

    @Override
    public String getSummary() {
        return "[视频邀请]";
    }

    public static final Creator<RandomCallVideoReceiveMessage> CREATOR =
            creator(RandomCallVideoReceiveMessage::new, RandomCallVideoReceiveMessage[]::new);
}
