/*
 * Carries the register-reward diamond notice. Text goes under "notifyContent" and the diamond
 * total goes under "diamondCount", read back by the matching readJson. Received bytes reach the
 * fields through the byte constructor and the inherited decode, and parcelled copies come back
 * through CREATOR. With the NONE flag the notice is neither stored in the chat nor counted as
 * unread.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * Diamonds given to a newly registered user; posted as "key_register_reward_diamond_notify".
 * <p>Object name "app:RegisterRewardDiamondNotify"; JSON keys "notifyContent", "diamondCount".
 */
@MessageTag(value = "app:RegisterRewardDiamondNotify", flag = MessageTag.NONE)
public class RegisterRewardDiamondNotify extends AppMessageContent {
    private String notifyContent;
    private int diamondCount;

    public RegisterRewardDiamondNotify() {
    }

    public RegisterRewardDiamondNotify(byte[] data) {
        decode(data);
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "notifyContent", notifyContent);
        // The int is always written, so a zero count still appears in the JSON.
        o.put("diamondCount", diamondCount);
    }

    @Override
    protected void readJson(JSONObject o) {
        notifyContent = getString(o, "notifyContent");
        // optInt turns an absent or non-numeric diamondCount into 0, so a malformed count reads as
        // no diamonds.
        diamondCount = o.optInt("diamondCount");
    }

    @Override
    public String getSummary() {
        // Only notifyContent feeds the summary.
        return text(notifyContent);
    }

    public static final Creator<RegisterRewardDiamondNotify> CREATOR =
            creator(RegisterRewardDiamondNotify::new, RegisterRewardDiamondNotify[]::new);
}
