/*
 * Each accessor returns a field bound to one key in the SharedPreferences file opened by the
 * constructor. A field holds no value of its own, so two calls to the same accessor read and write
 * the same stored entry. When a key is absent, get() returns the default given in the accessor.
 */
package prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The logged-in client's saved state, in the SharedPreferences file "ClientPreference": written
 * the way AndroidAnnotations writes a {@code @SharedPref} class, so each field reads as
 * {@code pref.userId().get()} and writes as {@code pref.userId().put(x)}.
 */
public class ClientPreference extends SharedPreferencesHelper {

    public ClientPreference(Context context) {
        // Every instance opens the same private file, so values written through one instance can
        // be read through any other.
        super(context.getSharedPreferences("ClientPreference", Context.MODE_PRIVATE));
    }

    public StringPrefField userId() {
        // An absent key reads as an empty string, never null, so callers test whether a value is
        // empty rather than whether it is null.
        return stringField("userId", "");
    }

    public StringPrefField loginOpenId() {
        return stringField("loginOpenId", "");
    }

    public StringPrefField phone() {
        return stringField("phone", "");
    }

    public StringPrefField pwd() {
        return stringField("pwd", "");
    }

    public StringPrefField smsCode() {
        return stringField("smsCode", "");
    }

    public StringPrefField nickname() {
        return stringField("nickname", "");
    }

    public StringPrefField token() {
        return stringField("token", "");
    }

    public StringPrefField rongyunToken() {
        return stringField("rongyunToken", "");
    }

    /** -1 while unknown (the value logout writes). */
    public IntPrefField sex() {
        // A missing key also reads as -1.
        return intField("sex", -1);
    }

    public BooleanPrefField isAutoLogin() {
        // Every boolean field defaults to false, so a fresh install reads as not set.
        return booleanField("isAutoLogin", false);
    }

    public BooleanPrefField isRealPeople() {
        return booleanField("isRealPeople", false);
    }

    public BooleanPrefField isWhiteFemale() {
        return booleanField("isWhiteFemale", false);
    }

    /**
     * This reads false until true has been stored under this key.
     */
    public BooleanPrefField privacyAgreed() {
        return booleanField("privacyAgreed", false);
    }
}
