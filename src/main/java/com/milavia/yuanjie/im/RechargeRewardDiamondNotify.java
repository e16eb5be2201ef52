/*
 * Holds a recharge-reward notice: a line of text plus a diamond total. writeJson and readJson must
 * use the same key names, or a sent notice decodes with empty fields. An instance comes back
 * either from the byte constructor, which passes the payload to the inherited decode, or from
 * CREATOR after a trip through a Parcel. Because the flag is NONE, Rong neither stores the notice
 * nor counts it as unread.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * Diamonds given as a recharge reward; posted as "key_recharge_reward_diamond_notify" for the
 * award popup.
 * <p>Object name "app:RechargeRewardDiamondNotify"; JSON keys "notifyContent", "diamondCount".
 */
@MessageTag(value = "app:RechargeRewardDiamondNotify", flag = MessageTag.NONE)
public class RechargeRewardDiamondNotify extends AppMessageContent {
    private String notifyContent;
    private int diamondCount;

    public RechargeRewardDiamondNotify() {
    }

    public RechargeRewardDiamondNotify(byte[] data) {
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
        o.put("diamondCount", diamondCount);
    }

    @Override
    protected void readJson(JSONObject o) {
        notifyContent = getString(o, "notifyContent");
        // A missing or non-numeric diamondCount becomes 0 rather than stopping the decode.
        diamondCount = o.optInt("diamondCount");
    }

    @Override
    public String getSummary() {
        // The conversation-list line is built from notifyContent alone, so the diamond total plays
        // no part in the summary.
        return text(notifyContent);
    }

    public static final Creator<RechargeRewardDiamondNotify> CREATOR =
            creator(RechargeRewardDiamondNotify::new, RechargeRewardDiamondNotify[]::new);
}
