package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free card (message card or video card) handed out by a reward notice, as the reward messages
 * carry it under "ucard": {"id", "name", "type" (1 message card, 2 video card), "count", "days"
 * (how long it stays valid)}. The award popups show its name.
 */
public class UCard {
    /**
     * Values of "type"; 0, which a missing "type" decodes to, matches neither.
     */
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String id;
    private String name;
    private int type;
    private int count;
    private int days;

    public UCard() {
    }

    public UCard(String id, String name, int type, int count, int days) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.count = count;
        this.days = days;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        // The strings are left out when null, while the three ints are always written; fromJson
        // reads the missing strings back as null.
        if (id != null) o.put("id", id);
        if (name != null) o.put("name", name);
        o.put("type", type);
        o.put("count", count);
        o.put("days", days);
        return o;
    }

    /** The card in o, or null when o is null. */
    public static UCard fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        UCard c = new UCard();
        // isNull is true both for an absent key and for JSON null, so either case gives a null id,
        // never the text "null".
        c.id = o.isNull("id") ? null : o.optString("id", null);
        c.name = o.isNull("name") ? null : o.optString("name", null);
        // optInt gives 0 for any missing or non-numeric number here, so a bare {} decodes to type
        // 0, count 0, days 0.
        c.type = o.optInt("type");
        c.count = o.optInt("count");
        c.days = o.optInt("days");
        return c;
    }

    @Override
    public String toString() {
        // Example: id "a1", name "card", type 1, count 3, days 7 gives "UCard{a1, card, type 1,
        // x3, 7d}".
        return "UCard{" + id + ", " + name + ", type " + type + ", x" + count + ", " + days + "d}";
    }
}
