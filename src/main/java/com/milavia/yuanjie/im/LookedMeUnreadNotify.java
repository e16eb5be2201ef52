/*
 * Signals new unread "looked at me" entries with a single int. Its only key, "count", is written
 * with o.put and read with optInt, so a missing key yields 0. MessageTag.NONE keeps it out of chat
 * history.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * New unread "who looked at me" entries; posted as "key_looked_me_unread_notify" (true).
 * <p>Object name "app:LookedMeUnreadNotify"; JSON keys "count".
 */
@MessageTag(value = "app:LookedMeUnreadNotify", flag = MessageTag.NONE)
public class LookedMeUnreadNotify extends AppMessageContent {
    private int count;

    public LookedMeUnreadNotify() {
    }

    public LookedMeUnreadNotify(byte[] data) {
        decode(data);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        o.put("count", count);
    }

    @Override
    protected void readJson(JSONObject o) {
        count = o.optInt("count");
    }

    @Override
    public String getSummary() {
        // The summary is a fixed label that ignores count, so 1 and 20 unread entries read the
        // same.
        return "[有人看过你]";
    }

    public static final Creator<LookedMeUnreadNotify> CREATOR =
            creator(LookedMeUnreadNotify::new, LookedMeUnreadNotify[]::new);
}
