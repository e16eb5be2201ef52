package utils;

import android.content.Context;
import android.text.TextUtils;

import util.ClickThrottle;

/**
 * Update-check helpers used by the app-version service: whether a server version is newer than
 * the installed one, whether the user asked not to be reminded of it, and the system user id.
 * The version and system-user parts hand on to {@link ClickThrottle}.
 */
public final class AdvertisingProtection {

    private AdvertisingProtection() {
    }

    /**
     * Same rule as ClickThrottle.isNewVersion: strictly newer than the installed version name.
     */
    public static boolean isNewVersion(Context context, String version) {
        return ClickThrottle.isNewVersion(context, version);
    }

    /**
     * False only when {@code notRemindVersion} (the version the user chose not to be reminded of)
     * is the offered {@code version}.
     */
    public static boolean shouldRemind(String notRemindVersion, String version) {
        // Example: saved "2.1.0" with offered "2.1.0" gives false; offered "2.2.0", or nothing
        // saved, gives true. The match is exact text, so "2.1" and "2.1.0" differ.
        return TextUtils.isEmpty(notRemindVersion) || !TextUtils.equals(notRemindVersion, version);
    }

    public static String getSystemUserId() {
        return ClickThrottle.getSystemUserId();
    }
}
