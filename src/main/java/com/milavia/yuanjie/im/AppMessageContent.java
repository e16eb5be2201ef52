package com.milavia.yuanjie.im;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's own IM message types (com.milavia.yuanjie.im). Each subclass carries
 * {@code @MessageTag("app:<ClassName>", flag)}, names its fields in writeJson/readJson and has a
 * public byte[] constructor that calls {@link #decode(byte[])}. The wire form is one UTF-8 JSON
 * object holding the subclass's keys plus the common "user" / "burnDuration" keys.
 */
public abstract class AppMessageContent extends MessageContent {

    protected AppMessageContent() {
    }

    /** Puts the subclass's fields into the message's JSON. */
    protected abstract void writeJson(JSONObject o) throws JSONException;

    /** Reads the subclass's fields back from the JSON written by writeJson. */
    protected abstract void readJson(JSONObject o);

    /**
     * The line the chat list and notifications show for this message ("[礼物]", the notice
     * text...).
     */
    public abstract String getSummary();

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            writeJson(o);
            // Common fields go in after the subclass's, so JSONObject.put lets them replace any
            // same-named key the subclass wrote.
            putCommonFields(o);
        } catch (JSONException ignored) {
            // Only non-finite numbers make put throw, and the fields here are strings and ints.
        }
        // This is UTF-8, to match the charset decode reads with.
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void decode(byte[] data) {
        // Null or empty bytes leave every field at its default instead of failing to parse.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            readJson(o);
            // Common fields are read after the subclass's, in the same order encode writes them.
            readCommonFields(o);
        } catch (JSONException ignored) {
            // Bytes that are not a JSON object leave the fields at their defaults.
        }
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> words = new ArrayList<>();
        String s = getSummary();
        if (!TextUtils.isEmpty(s)) {
            words.add(s);
        }
        return words;
    }

    @Override
    public String toString() {
        // This encodes on every call. The output is the class name followed by the JSON, e.g.
        // Name{"user":...}.
        return getClass().getSimpleName() + new String(encode(), StandardCharsets.UTF_8);
    }

    // ---- helpers for subclasses

    /** Writes a string key unless the value is null (so an absent key reads back as null). */
    protected static void putString(JSONObject o, String key, String value) throws JSONException {
        if (value != null) {
            // A null value leaves the key out, rather than storing JSON null.
            o.put(key, value);
        }
    }

    /** The string under key, or null when the key is absent or JSON null. */
    protected static String getString(JSONObject o, String key) {
        // The isNull check keeps a JSON null from coming back as text.
        return o.has(key) && !o.isNull(key) ? o.optString(key) : null;
    }

    protected static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The text, or "" for null. */
    protected static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * The Parcelable CREATOR of a subclass: the parcel holds encode()'s bytes (see
     * MessageContent.writeToParcel), which the byte[] constructor reads back.
     */
    protected static <T extends AppMessageContent> Creator<T> creator(final Function<byte[], T> fromBytes,
                                                                      final IntFunction<T[]> newArray) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                // This hands the parcel's bytes to the byte[] constructor. A null array ends in
                // decode, which then leaves the defaults.
                return fromBytes.apply(in.createByteArray());
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }
}
