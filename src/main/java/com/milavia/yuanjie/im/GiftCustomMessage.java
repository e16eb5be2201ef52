/*
 * Packs one gift into eight values: six strings (id, name, image, animation url, pay type, extra)
 * and two ints (count, price). writeJson emits the strings through putString and the ints
 * directly, and readJson reads back the same eight keys, so both sides see the values under the
 * same names. ISCOUNTED makes the SDK store each gift in the chat and raise the conversation's
 * unread count.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A gift sent in a chat, shown to both sides by GiftCustomProvider. giftAe is the gift's
 * animation (SVGA) url that the receiver plays ("gift_play"); giftPrice is its price in diamonds;
 * extra carries what the sender passes along (the gift id at the app's call sites).
 * <p>Object name "app:GiftCustomMessage"; JSON keys "giftId", "giftName", "giftImg", "giftCount", "giftPrice", "giftAe", "payType", "extra".
 */
@MessageTag(value = "app:GiftCustomMessage", flag = MessageTag.ISCOUNTED)
public class GiftCustomMessage extends AppMessageContent {
    private String giftId;
    private String giftName;
    private String giftImg;
    /**
     * giftCount and giftPrice are plain ints, and an absent key reads back as 0. A malformed
     * payload therefore becomes a zero-count, zero-price gift rather than an error.
     */
    private int giftCount;
    private int giftPrice;
    private String giftAe;
    private String payType;
    private String extra;

    public GiftCustomMessage() {
    }

    public GiftCustomMessage(byte[] data) {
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

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftAe() {
        return giftAe;
    }

    public void setGiftAe(String giftAe) {
        this.giftAe = giftAe;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "giftId", giftId);
        putString(o, "giftName", giftName);
        putString(o, "giftImg", giftImg);
        // o.put always adds the key, even for 0. In writeJson, only the string fields go through
        // putString.
        o.put("giftCount", giftCount);
        o.put("giftPrice", giftPrice);
        putString(o, "giftAe", giftAe);
        putString(o, "payType", payType);
        putString(o, "extra", extra);
    }

    @Override
    protected void readJson(JSONObject o) {
        giftId = getString(o, "giftId");
        giftName = getString(o, "giftName");
        giftImg = getString(o, "giftImg");
        giftCount = o.optInt("giftCount");
        giftPrice = o.optInt("giftPrice");
        giftAe = getString(o, "giftAe");
        payType = getString(o, "payType");
        extra = getString(o, "extra");
    }

    @Override
    public String getSummary() {
        // There is no content override here. The summary is always the gift label followed by
        // text(giftName), so only the name tells gifts apart in the conversation list.
        return "[礼物]" + text(giftName);
    }

    public static final Creator<GiftCustomMessage> CREATOR =
            creator(GiftCustomMessage::new, GiftCustomMessage[]::new);
}
