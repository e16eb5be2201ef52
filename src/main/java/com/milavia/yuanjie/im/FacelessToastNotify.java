/*
 * Carries a no-face warning for a running video call as three values: a room id, a display message
 * and a duration in seconds. writeJson and readJson share the keys "rcRoomId", "message" and
 * "duration". The two strings go through the inherited putString/getString pair, and the int goes
 * through o.put and optInt. MessageTag.NONE keeps it out of stored history and the unread count.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The backend saw no face in a running video call; the IM service posts
 * "key_face_check_tip_popup" (FaceCheckBean: rcRoomId, message, duration in seconds).
 * <p>Object name "app:FacelessToastNotify"; JSON keys "rcRoomId", "message", "duration".
 */
@MessageTag(value = "app:FacelessToastNotify", flag = MessageTag.NONE)
public class FacelessToastNotify extends AppMessageContent {
    private String rcRoomId;
    private String message;
    private int duration;

    public FacelessToastNotify() {
    }

    public FacelessToastNotify(byte[] data) {
        decode(data);
    }

    public String getRcRoomId() {
        return rcRoomId;
    }

    public void setRcRoomId(String rcRoomId) {
        this.rcRoomId = rcRoomId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "rcRoomId", rcRoomId);
        putString(o, "message", message);
        o.put("duration", duration);
    }

    @Override
    protected void readJson(JSONObject o) {
        rcRoomId = getString(o, "rcRoomId");
        message = getString(o, "message");
        // optInt yields 0 when "duration" is absent or not numeric, and truncates a fraction, so
        // 4.8 reads as 4 and "6" as 6.
        duration = o.optInt("duration");
    }

    @Override
    public String getSummary() {
        return text(message);
    }

    public static final Creator<FacelessToastNotify> CREATOR =
            creator(FacelessToastNotify::new, FacelessToastNotify[]::new);
}
