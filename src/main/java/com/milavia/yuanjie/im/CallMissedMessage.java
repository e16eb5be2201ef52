package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A call that was not answered, stored in the chat (CallMissedProvider draws it). mediaType is
 * "VIDEO" or "AUDIO". Receiving one marks the call log unread ("key_call_log_unread_notify").
 * <p>Object name "app:CallMissedMessage"; JSON keys "content", "mediaType", "callId".
 */
@MessageTag(value = "app:CallMissedMessage", flag = MessageTag.ISCOUNTED)
public class CallMissedMessage extends AppMessageContent {
    private String content;
    private String mediaType;
    private String callId;

    public CallMissedMessage() {
    }

    /**
     * Used when a received payload is rebuilt. Senders use the no-argument constructor and the
     * setters.
     */
    public CallMissedMessage(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        putString(o, "mediaType", mediaType);
        // callId is written as a string, so numeric ids must be converted before they are set.
        putString(o, "callId", callId);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        mediaType = getString(o, "mediaType");
        callId = getString(o, "callId");
    }

    @Override
    public String getSummary() {
        // When content is empty or missing, the summary falls back to the fixed missed-call label.
        return isEmpty(content) ? "[未接来电]" : content;
    }

    public static final Creator<CallMissedMessage> CREATOR =
            creator(CallMissedMessage::new, CallMissedMessage[]::new);
}
