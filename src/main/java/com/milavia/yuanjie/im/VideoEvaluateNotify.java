/*
 * Carries a request to evaluate a finished call. The request holds two identifiers, targetUid and
 * rcRoom, which both travel as strings in JSON. readJson must read the same two keys that
 * writeJson writes. The byte constructor and CREATOR rebuild instances from the wire or from a
 * Parcel, and the NONE flag keeps the request out of history and unread counts.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * Asks this user to evaluate the call rcRoom with targetUid; posted as "key_show_evaluate_popup"
 * (VideoEvaluateBean).
 * <p>Object name "app:VideoEvaluateNotify"; JSON keys "targetUid", "rcRoom".
 */
@MessageTag(value = "app:VideoEvaluateNotify", flag = MessageTag.NONE)
public class VideoEvaluateNotify extends AppMessageContent {
    private String targetUid;
    private String rcRoom;

    public VideoEvaluateNotify() {
    }

    public VideoEvaluateNotify(byte[] data) {
        decode(data);
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getRcRoom() {
        return rcRoom;
    }

    public void setRcRoom(String rcRoom) {
        this.rcRoom = rcRoom;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "targetUid", targetUid);
        putString(o, "rcRoom", rcRoom);
    }

    @Override
    protected void readJson(JSONObject o) {
        targetUid = getString(o, "targetUid");
        rcRoom = getString(o, "rcRoom");
    }

    @Override
    public String getSummary() {
        // The summary ignores both fields and is the same fixed label for every instance, since
        // the fields hold identifiers rather than readable text.
        return "[通话评价]";
    }

    public static final Creator<VideoEvaluateNotify> CREATOR =
            creator(VideoEvaluateNotify::new, VideoEvaluateNotify[]::new);
}
