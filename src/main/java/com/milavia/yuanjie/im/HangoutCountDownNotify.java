/*
 * Carries a call countdown as a display string and the seconds left before the payer's balance
 * runs out. The field named text and the inherited helper text() coexist: in getSummary,
 * text(text) calls the helper with the field as its argument. MessageTag.NONE keeps it out of
 * stored history.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The payer's balance lasts only duration more seconds of the running call; posted as
 * "hangout_count_down_notify" (HangoutCountDownBean).
 * <p>Object name "app:HangoutCountDownNotify"; JSON keys "text", "duration".
 */
@MessageTag(value = "app:HangoutCountDownNotify", flag = MessageTag.NONE)
public class HangoutCountDownNotify extends AppMessageContent {
    private String text;
    private int duration;

    public HangoutCountDownNotify() {
    }

    public HangoutCountDownNotify(byte[] data) {
        decode(data);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "text", text);
        o.put("duration", duration);
    }

    @Override
    protected void readJson(JSONObject o) {
        text = getString(o, "text");
        // A missing or non-numeric "duration" reads as 0 through optInt. Nothing here rejects zero
        // or negative values.
        duration = o.optInt("duration");
    }

    @Override
    public String getSummary() {
        return text(text);
    }

    public static final Creator<HangoutCountDownNotify> CREATOR =
            creator(HangoutCountDownNotify::new, HangoutCountDownNotify[]::new);
}
