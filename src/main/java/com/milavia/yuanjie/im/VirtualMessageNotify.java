/*
 * Holds a call record shown inside the chat: a text line, a media type string and a length in
 * seconds. writeJson and readJson share three keys, so a rename must touch both. The byte
 * constructor and CREATOR rebuild instances. The ISCOUNTED flag both stores the record and counts
 * it as unread, unlike the NONE notices beside it.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A video call record shown in the chat by VirtualMessageProvider (summary "[视频通话]"); duration in
 * seconds.
 * <p>Object name "app:VirtualMessageNotify"; JSON keys "content", "mediaType", "duration".
 */
@MessageTag(value = "app:VirtualMessageNotify", flag = MessageTag.ISCOUNTED)
public class VirtualMessageNotify extends AppMessageContent {
    private String content;
    /**
     * Kept as a string exactly as received; this class does not interpret it.
     */
    private String mediaType;
    /**
     * Seconds. A missing or non-numeric value decodes as 0.
     */
    private int duration;

    public VirtualMessageNotify() {
    }

    public VirtualMessageNotify(byte[] data) {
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        putString(o, "mediaType", mediaType);
        o.put("duration", duration);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        mediaType = getString(o, "mediaType");
        duration = o.optInt("duration");
    }

    @Override
    public String getSummary() {
        // The summary is fixed whatever mediaType holds, so an audio record is also listed with
        // the video label.
        return "[视频通话]";
    }

    public static final Creator<VirtualMessageNotify> CREATOR =
            creator(VirtualMessageNotify::new, VirtualMessageNotify[]::new);
}
