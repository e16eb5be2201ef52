/*
 * Carries a recharge notice as a Rong message body. writeJson and readJson map its two fields to
 * and from one JSON object, so their key names must stay identical. The byte constructor rebuilds
 * an instance through the inherited decode, and CREATOR rebuilds one from a Parcel. The NONE flag
 * keeps the notice out of stored history and out of unread counts.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A recharge went through; posted as "key_recharge_notify" (diamondCount) and the user's wallet
 * is refreshed.
 * <p>Object name "app:RechargeNotify"; JSON keys "diamondCount", "content".
 */
@MessageTag(value = "app:RechargeNotify", flag = MessageTag.NONE)
public class RechargeNotify extends AppMessageContent {
    private int diamondCount;
    private String content;

    public RechargeNotify() {
    }

    public RechargeNotify(byte[] data) {
        decode(data);
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        o.put("diamondCount", diamondCount);
        putString(o, "content", content);
    }

    @Override
    protected void readJson(JSONObject o) {
        // optInt yields 0 when diamondCount is missing or not a number, so a payload without it
        // reads as zero diamonds instead of failing.
        diamondCount = o.optInt("diamondCount");
        content = getString(o, "content");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    public static final Creator<RechargeNotify> CREATOR =
            creator(RechargeNotify::new, RechargeNotify[]::new);
}
