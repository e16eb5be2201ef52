/*
 * Maps a backend request for a face-visible video call to two strings, targetId and message.
 * writeJson and readJson use the same two keys, so whatever one writes the other reads back under
 * the same name. The byte[] constructor hands the raw payload to the inherited decode, and CREATOR
 * builds instances through the inherited creator helper. MessageTag.NONE tells the SDK neither to
 * store nor to count it.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The backend asks this user to start a face-visible video call with targetId; the IM service
 * posts "key_face_check_popup" (targetId).
 * <p>Object name "app:FacelessDialogNotify"; JSON keys "targetId", "message".
 */
@MessageTag(value = "app:FacelessDialogNotify", flag = MessageTag.NONE)
public class FacelessDialogNotify extends AppMessageContent {
    private String targetId;
    private String message;

    public FacelessDialogNotify() {
    }

    public FacelessDialogNotify(byte[] data) {
        decode(data);
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "targetId", targetId);
        putString(o, "message", message);
    }

    @Override
    protected void readJson(JSONObject o) {
        targetId = getString(o, "targetId");
        message = getString(o, "message");
    }

    @Override
    public String getSummary() {
        // The summary is the message passed through text(), with no fixed fallback label like
        // CallMissedMessage's.
        return text(message);
    }

    public static final Creator<FacelessDialogNotify> CREATOR =
            creator(FacelessDialogNotify::new, FacelessDialogNotify[]::new);
}
