package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * Sent during a call when one side's picture goes black (status 1) or comes back (status 0); type
 * 0 is a video call, 1 a voice call. The IM service turns it into the "black_screen_notify" event
 * (BlackScreenBean).
 * <p>Object name "app:BlackScreenNotify"; JSON keys "rcRoomId", "status", "type".
 */
@MessageTag(value = "app:BlackScreenNotify", flag = MessageTag.NONE)
public class BlackScreenNotify extends AppMessageContent {
    private String rcRoomId;
    private int status;
    private int type;

    public BlackScreenNotify() {
    }

    /**
     * The IM library calls this with the received payload. The no-argument constructor is for
     * building a message to send.
     */
    public BlackScreenNotify(byte[] data) {
        decode(data);
    }

    public String getRcRoomId() {
        return rcRoomId;
    }

    public void setRcRoomId(String rcRoomId) {
        this.rcRoomId = rcRoomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "rcRoomId", rcRoomId);
        o.put("status", status);
        o.put("type", type);
    }

    @Override
    protected void readJson(JSONObject o) {
        rcRoomId = getString(o, "rcRoomId");
        // optInt yields 0 when the key is missing or not a number, so a bare payload reads as
        // status 0 (picture back) on type 0 (video call).
        status = o.optInt("status");
        type = o.optInt("type");
    }

    @Override
    public String getSummary() {
        return "[黑屏提醒]";
    }

    public static final Creator<BlackScreenNotify> CREATOR =
            creator(BlackScreenNotify::new, BlackScreenNotify[]::new);
}
