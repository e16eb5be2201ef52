/*
 * Carries a rule-violation notice for a call: the room id, the text to show, a countdown length
 * and an end-call flag. Strings go through putString and getString, and the two ints through put
 * and optInt. readJson must mirror writeJson key for key. The byte constructor and CREATOR rebuild
 * instances, and the NONE flag keeps the notice out of history and unread counts.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A call broke the rules: message is shown with a countdown of duration seconds, and needEndCall
 * 1 ends the call; posted as "female_violation_notify" (ViolationBean).
 * <p>Object name "app:ViolationNotify"; JSON keys "rcRoomId", "message", "duration", "needEndCall".
 */
@MessageTag(value = "app:ViolationNotify", flag = MessageTag.NONE)
public class ViolationNotify extends AppMessageContent {
    private String rcRoomId;
    private String message;
    /**
     * Countdown length in seconds for showing the message.
     */
    private int duration;
    /**
     * An int flag rather than a boolean: the value 1 asks for the call to end.
     */
    private int needEndCall;

    public ViolationNotify() {
    }

    public ViolationNotify(byte[] data) {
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

    public int getNeedEndCall() {
        return needEndCall;
    }

    public void setNeedEndCall(int needEndCall) {
        this.needEndCall = needEndCall;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "rcRoomId", rcRoomId);
        putString(o, "message", message);
        o.put("duration", duration);
        o.put("needEndCall", needEndCall);
    }

    @Override
    protected void readJson(JSONObject o) {
        rcRoomId = getString(o, "rcRoomId");
        message = getString(o, "message");
        duration = o.optInt("duration");
        // optInt defaults to 0, so a payload without needEndCall reads as "do not end the call",
        // and one without duration reads as a zero-second countdown.
        needEndCall = o.optInt("needEndCall");
    }

    @Override
    public String getSummary() {
        // The summary is the violation message itself.
        return text(message);
    }

    public static final Creator<ViolationNotify> CREATOR =
            creator(ViolationNotify::new, ViolationNotify[]::new);
}
