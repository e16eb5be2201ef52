// Stand-in for RongCloud IMLib (not served by any registry): MessageContent, the base of every
// message type (the SDK's text/image/voice messages and the app's own com.milavia.yuanjie.im.*).
// A subclass carries @MessageTag, turns itself into bytes in encode() (JSON by convention) and is
// rebuilt from those bytes by a public constructor taking byte[] (a no-argument constructor plus
// an overridden decode(byte[]) also works). The sender's UserInfo rides along under "user".
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private boolean destruct;
    private long destructTime;
    private String rawExtra;

    protected MessageContent() {}

    protected MessageContent(byte[] data) {}

    /** The message's wire form, normally a UTF-8 JSON object. */
    public abstract byte[] encode();

    /**
     * Rebuilds the fields from encode()'s bytes; used only for classes that have no byte[]
     * constructor. The default reads the common "user" and "burnDuration" keys.
     */
    public void decode(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, "UTF-8"));
            if (o.has("user")) setUserInfo(parseJsonToUserInfo(o.getJSONObject("user")));
            if (o.has("burnDuration")) { destruct = true; destructTime = o.optLong("burnDuration"); }
        } catch (Exception ignored) {
        }
    }

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo info) { this.userInfo = info; }

    public boolean isDestruct() { return destruct; }

    public void setDestruct(boolean destruct) { this.destruct = destruct; }

    public long getDestructTime() { return destructTime; }

    public void setDestructTime(long destructTime) { this.destructTime = destructTime; }

    /** Words a search would match; none by default. */
    public List<String> getSearchableWord() { return new ArrayList<>(); }

    /** The "user" JSON for encode(), or null when no UserInfo is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) o.put("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) o.put("portrait", userInfo.getPortraitUri().toString());
            if (!TextUtils.isEmpty(userInfo.getExtra())) o.put("extra", userInfo.getExtra());
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** Reads the "user" JSON written by getJSONUserInfo(). */
    public UserInfo parseJsonToUserInfo(JSONObject o) {
        if (o == null) return null;
        String id = o.optString("id", null);
        if (TextUtils.isEmpty(id)) return null;
        String portrait = o.optString("portrait", null);
        UserInfo info = new UserInfo(id, o.optString("name", null),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
        info.setExtra(o.optString("extra", null));
        return info;
    }

    /** Puts the common keys ("user", "burnDuration") into a subclass's JSON. */
    protected void putCommonFields(JSONObject o) throws JSONException {
        JSONObject user = getJSONUserInfo();
        if (user != null) o.put("user", user);
        if (destruct) o.put("burnDuration", destructTime);
    }

    /** Reads the common keys back (see putCommonFields). */
    protected void readCommonFields(JSONObject o) throws JSONException {
        if (o.has("user")) setUserInfo(parseJsonToUserInfo(o.getJSONObject("user")));
        if (o.has("burnDuration")) { destruct = true; destructTime = o.optLong("burnDuration"); }
    }

    // Parcelable: the default writes encode()'s bytes; subclasses may write their own fields.
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] data = encode();
        dest.writeByteArray(data == null ? new byte[0] : data);
    }
}
