// Stand-in for RongCloud IMLib (not served by any registry): io.rong.message, ImageMessage ("RC:ImgMsg"),
// a counted image message; the picture travels as the URL the backend stand-in gives the upload.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private boolean isFull;

    public ImageMessage() {}

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            readMediaFields(o);
            String thumb = o.optString("thumUri", null);
            if (!TextUtils.isEmpty(thumb)) thumUri = Uri.parse(thumb);
            isFull = o.optBoolean("isFull", false);
        } catch (Exception ignored) {
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.setLocalPath(localUri);
        m.isFull = isFull;
        return m;
    }

    public Uri getThumUri() { return thumUri; }
    public void setThumUri(Uri thumUri) { this.thumUri = thumUri; }
    public Uri getLocalUri() { return getLocalPath(); }
    public void setLocalUri(Uri uri) { setLocalPath(uri); }
    public Uri getRemoteUri() { return getMediaUrl(); }
    public void setRemoteUri(Uri uri) { setMediaUrl(uri); }
    public boolean isFull() { return isFull; }
    public void setIsFull(boolean full) { isFull = full; }

    @Override
    public String getMediaMimeType() { return "image/*"; }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            // RongCloud's RC:ImgMsg sends the remote address as "imageUri" and the thumbnail as
            // Base64 "content"; this stub writes "remoteUrl" and a "thumUri" string instead.
            putMediaFields(o);
            if (thumUri != null) o.put("thumUri", thumUri.toString());
            o.put("isFull", isFull);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override public ImageMessage createFromParcel(Parcel in) { return new ImageMessage(in.createByteArray()); }
        @Override public ImageMessage[] newArray(int size) { return new ImageMessage[size]; }
    };
}
