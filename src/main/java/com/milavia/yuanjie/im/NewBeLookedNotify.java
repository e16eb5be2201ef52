/*
 * Tells this user that userId just looked at them, together with a count. The payload is one
 * string and one int, written under "userId" and "count" and read back by the same keys.
 * MessageTag.NONE means the SDK neither stores nor counts it.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * This user was just looked at by userId; posted as "key_looked_me_unread_notify" (true).
 * <p>Object name "app:NewBeLookedNotify"; JSON keys "userId", "count".
 */
@MessageTag(value = "app:NewBeLookedNotify", flag = MessageTag.NONE)
public class NewBeLookedNotify extends AppMessageContent {
    private String userId;
    private int count;

    public NewBeLookedNotify() {
    }

    public NewBeLookedNotify(byte[] data) {
        decode(data);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "userId", userId);
        o.put("count", count);
    }

    @Override
    protected void readJson(JSONObject o) {
        userId = getString(o, "userId");
        count = o.optInt("count");
    }

    @Override
    public String getSummary() {
        // The summary is the same fixed label LookedMeUnreadNotify uses, and neither userId nor
        // count affects it.
        return "[有人看过你]";
    }

    public static final Creator<NewBeLookedNotify> CREATOR =
            creator(NewBeLookedNotify::new, NewBeLookedNotify[]::new);
}
