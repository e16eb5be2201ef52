/*
 * Wraps a reward notice whose payload nests a card object. writeJson puts the card's own toJson
 * output under "ucard", and readJson passes that nested object to UCard.fromJson. The byte
 * constructor and CREATOR are the two ways an instance is rebuilt. The NONE flag keeps the notice
 * out of stored history and out of unread counts.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A free message card given as a recharge reward; posted as "key_recharge_free_msg_card_notify".
 * <p>Object name "app:RechargeRewardFreeMsgCardNotify"; JSON keys "notifyContent", "ucard".
 */
@MessageTag(value = "app:RechargeRewardFreeMsgCardNotify", flag = MessageTag.NONE)
public class RechargeRewardFreeMsgCardNotify extends AppMessageContent {
    private String notifyContent;
    private UCard ucard;

    public RechargeRewardFreeMsgCardNotify() {
    }

    public RechargeRewardFreeMsgCardNotify(byte[] data) {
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
        // The key is left out when there is no card, so encoding never calls toJson on null.
        if (ucard != null) o.put("ucard", ucard.toJson());
    }

    @Override
    protected void readJson(JSONObject o) {
        notifyContent = getString(o, "notifyContent");
        // optJSONObject gives null for a missing or non-object value, and fromJson then returns
        // null, so ucard may be null after decoding.
        ucard = UCard.fromJson(o.optJSONObject("ucard"));
    }

    @Override
    public String getSummary() {
        return text(notifyContent);
    }

    public static final Creator<RechargeRewardFreeMsgCardNotify> CREATOR =
            creator(RechargeRewardFreeMsgCardNotify::new, RechargeRewardFreeMsgCardNotify[]::new);
}
