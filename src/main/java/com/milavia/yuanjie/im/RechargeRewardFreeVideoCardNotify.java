/*
 * Same shape as the free message card reward, but under its own object name: a text line plus a
 * nested card. The card goes out as a JSON object under "ucard" and comes back through
 * UCard.fromJson. Decoding goes through the byte constructor or through CREATOR, and both rely on
 * readJson reading the same keys that writeJson wrote. NONE means Rong keeps no copy of the
 * notice.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A free video card given as a recharge reward; posted as "key_recharge_free_video_card_notify".
 * <p>Object name "app:RechargeRewardFreeVideoCardNotify"; JSON keys "notifyContent", "ucard".
 */
@MessageTag(value = "app:RechargeRewardFreeVideoCardNotify", flag = MessageTag.NONE)
public class RechargeRewardFreeVideoCardNotify extends AppMessageContent {
    private String notifyContent;
    private UCard ucard;

    public RechargeRewardFreeVideoCardNotify() {
    }

    public RechargeRewardFreeVideoCardNotify(byte[] data) {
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
        // The card is written only when present, so a notice with no card encodes as text alone.
        if (ucard != null) o.put("ucard", ucard.toJson());
    }

    @Override
    protected void readJson(JSONObject o) {
        notifyContent = getString(o, "notifyContent");
        // A payload with no "ucard" object, or with a non-object value there, leaves ucard null,
        // and callers must allow for that.
        ucard = UCard.fromJson(o.optJSONObject("ucard"));
    }

    @Override
    public String getSummary() {
        return text(notifyContent);
    }

    public static final Creator<RechargeRewardFreeVideoCardNotify> CREATOR =
            creator(RechargeRewardFreeVideoCardNotify::new, RechargeRewardFreeVideoCardNotify[]::new);
}
