/*
 * Holds the register reward that grants a free message card: notifyContent plus a nested card.
 * writeJson nests the card's JSON under "ucard" only when a card is set. readJson rebuilds it with
 * UCard.fromJson, which returns null when that object is absent. The byte constructor and CREATOR
 * both lead back to the same fields, and the NONE flag keeps the notice out of history and unread
 * counts.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A free message card given to a newly registered user; posted as
 * "key_register_free_msg_card_notify".
 * <p>Object name "app:RegisterRewardFreeMsgCardNotify"; JSON keys "notifyContent", "ucard".
 */
@MessageTag(value = "app:RegisterRewardFreeMsgCardNotify", flag = MessageTag.NONE)
public class RegisterRewardFreeMsgCardNotify extends AppMessageContent {
    private String notifyContent;
    private UCard ucard;

    public RegisterRewardFreeMsgCardNotify() {
    }

    public RegisterRewardFreeMsgCardNotify(byte[] data) {
        decode(data);
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public UCard getUcard() {
        return ucard;
    }

    public void setUcard(UCard ucard) {
        this.ucard = ucard;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "notifyContent", notifyContent);
        // Skipping a null card avoids calling toJson on null, and it also omits the key, so the
        // receiver decodes ucard as null.
        if (ucard != null) o.put("ucard", ucard.toJson());
    }

    @Override
    protected void readJson(JSONObject o) {
        notifyContent = getString(o, "notifyContent");
        // Example: the payload {"notifyContent":"hi"} decodes to notifyContent "hi" and ucard
        // null, since optJSONObject finds no "ucard" object.
        ucard = UCard.fromJson(o.optJSONObject("ucard"));
    }

    @Override
    public String getSummary() {
        return text(notifyContent);
    }

    public static final Creator<RegisterRewardFreeMsgCardNotify> CREATOR =
            creator(RegisterRewardFreeMsgCardNotify::new, RegisterRewardFreeMsgCardNotify[]::new);
}
