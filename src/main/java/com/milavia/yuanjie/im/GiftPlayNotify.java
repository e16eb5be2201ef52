/*
 * Carries a gift to play as eight values: gift id, name, image and animation url, a total, a
 * diamond count, a sender and an optional display text. writeJson and readJson walk the same eight
 * keys in the same order, two as ints and six as strings. ISPERSISTED keeps it in chat history
 * without counting it as unread, unlike GiftCustomMessage's ISCOUNTED.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * The backend tells a receiver about a gift to play; stored in the chat (GiftNotifyProvider) and
 * posted as "gift_play_notification" (GiftBean).
 * <p>Object name "app:GiftPlayNotify"; JSON keys "giftId", "giftName", "giftImg", "giftAe", "total", "diamondCount", "sender", "content".
 */
@MessageTag(value = "app:GiftPlayNotify", flag = MessageTag.ISPERSISTED)
public class GiftPlayNotify extends AppMessageContent {
    private String giftId;
    private String giftName;
    private String giftImg;
    private String giftAe;
    /**
     * total and diamondCount read as 0 when their keys are missing, since readJson uses optInt. A
     * numeric string such as "3" still reads as 3.
     */
    private int total;
    private int diamondCount;
    /**
     * sender is only carried as a string, and nothing in this class checks it against the
     * conversation's actual sender.
     */
    private String sender;
    private String content;

    public GiftPlayNotify() {
    }

    public GiftPlayNotify(byte[] data) {
        decode(data);
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftAe() {
        return giftAe;
    }

    public void setGiftAe(String giftAe) {
        this.giftAe = giftAe;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "giftId", giftId);
        putString(o, "giftName", giftName);
        putString(o, "giftImg", giftImg);
        putString(o, "giftAe", giftAe);
        o.put("total", total);
        o.put("diamondCount", diamondCount);
        putString(o, "sender", sender);
        putString(o, "content", content);
    }

    @Override
    protected void readJson(JSONObject o) {
        giftId = getString(o, "giftId");
        giftName = getString(o, "giftName");
        giftImg = getString(o, "giftImg");
        giftAe = getString(o, "giftAe");
        total = o.optInt("total");
        diamondCount = o.optInt("diamondCount");
        sender = getString(o, "sender");
        content = getString(o, "content");
    }

    @Override
    public String getSummary() {
        // A content that is not isEmpty wins and is shown verbatim; for example, "Sent you a rose"
        // appears as is. Otherwise the summary falls back to the gift label plus text(giftName),
        // as GiftCustomMessage always does.
        return isEmpty(content) ? "[礼物]" + text(giftName) : content;
    }

    public static final Creator<GiftPlayNotify> CREATOR =
            creator(GiftPlayNotify::new, GiftPlayNotify[]::new);
}
