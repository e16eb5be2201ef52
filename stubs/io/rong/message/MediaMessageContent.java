// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, MediaMessageContent, the
// base of messages with a file (image, high-quality voice). A local file is uploaded to the
// backend stand-in (POST /im/files) on send and travels as its remote URL ("remoteUrl").
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private String name;
    private String extra;

    protected MediaMessageContent() {}

    public Uri getLocalPath() { return localPath; }
    public void setLocalPath(Uri localPath) { this.localPath = localPath; }
    public Uri getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(Uri mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    /** The MIME type used for the upload. */
    public String getMediaMimeType() { return "application/octet-stream"; }

    protected void putMediaFields(JSONObject o) throws JSONException {
        if (mediaUrl != null) o.put("remoteUrl", mediaUrl.toString());
        if (localPath != null) o.put("localPath", localPath.toString());
        if (name != null) o.put("name", name);
        if (extra != null) o.put("extra", extra);
        putCommonFields(o);
    }

    protected void readMediaFields(JSONObject o) throws JSONException {
        String remote = o.optString("remoteUrl", null);
        if (!TextUtils.isEmpty(remote)) mediaUrl = Uri.parse(remote);
        String local = o.optString("localPath", null);
        if (!TextUtils.isEmpty(local)) localPath = Uri.parse(local);
        name = o.optString("name", null);
        extra = o.has("extra") ? o.optString("extra") : null;
        readCommonFields(o);
    }
}
