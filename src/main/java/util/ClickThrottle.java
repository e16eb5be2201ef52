package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The app's grab-bag utility. Its main job is guarding against repeated taps, in two polarities:
 * <ul>
 *   <li>time based, where {@code true} means "too fast, ignore this tap": {@link #isFastClick()}
 *   and its synonyms ({@code isFastClickWithin}, {@code isFastClickIn}, {@code isRapidClick},
 *   {@code isThrottled}, {@code isDoubleClick}), all sharing one last-tap time;</li>
 *   <li>keyed on the tapped item (an image URL), where {@code true} means "allowed":
 *   {@link #canClick(String)} and its synonyms.</li>
 * </ul>
 * It also carries small helpers the callers reach through the same name: the system user saved
 * by the welcome flow ({@code system_user_*} preferences), the device brand, Alipay detection,
 * the "install WeChat/Alipay" prompt, date and number formatting, interval checks kept in
 * preferences, version comparison and random numbers.
 */
public final class ClickThrottle {

    /** Interval used by the calls that name none. */
    public static final long DEFAULT_INTERVAL_MS = 1000L;

    /**
     * Presence is tested by this package id; if it differs on a device, the check returns false.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Shared by every time-based synonym; 0 means no tap accepted yet. Guarded by the class lock.
     */
    private static long lastClickTime;
    /**
     * One entry per key ever accepted; guarded by the class lock like lastClickTime.
     */
    private static final Map<String, Long> lastKeyedClick = new HashMap<>();
    private static final Random RANDOM = new Random();

    private ClickThrottle() {
    }

    // ---- time based guard: true = too fast ----

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    /**
     * True when the previous accepted tap was less than {@code intervalMs} ago. A tap that is not
     * too fast becomes the new reference time.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        // elapsedRealtime is monotonic, so changing the device clock neither blocks nor reopens
        // taps.
        long now = SystemClock.elapsedRealtime();
        // Example with 1000 ms: accepted at 5000, a tap at 5600 is too fast, one at 6100 is
        // accepted (1100 >= 1000). A rejected tap keeps the old reference, so tapping every 600 ms
        // lets every other tap through. An interval of 0 or less never throttles.
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClickWithin(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isFastClickIn(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isRapidClick(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isThrottled() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    public static boolean isDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    /** Forgets the last tap, so the next tap is always accepted. */
    public static synchronized void reset() {
        // Clears both guards, the shared time and every keyed entry.
        lastClickTime = 0L;
        lastKeyedClick.clear();
    }

    // ---- keyed guard: true = allowed ----

    /**
     * True when {@code key} is not blank and was not accepted within the last second. A repeated
     * tap on the same item inside that second returns false.
     */
    public static synchronized boolean canClick(String key) {
        // A null or empty key is always refused.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastKeyedClick.get(key);
        // Each key has its own timer: tapping item A and then item B at once allows both.
        if (last != null && now - last < DEFAULT_INTERVAL_MS) {
            return false;
        }
        // Only an accepted tap moves the key's time; refused repeats do not extend the block.
        lastKeyedClick.put(key, now);
        return true;
    }

    public static boolean isClickAllowed(String key) {
        return canClick(key);
    }

    public static boolean isValid(String key) {
        return canClick(key);
    }

    public static boolean isValidClick(String url) {
        return canClick(url);
    }

    public static boolean isValidUrl(String url) {
        return canClick(url);
    }

    // ---- system user saved by the welcome flow ----

    public static String getSystemUserId() {
        return SPStaticUtils.getString("system_user_id");
    }

    public static String systemUserId() {
        return getSystemUserId();
    }

    public static String getSystemUserName() {
        return SPStaticUtils.getString("system_user_name");
    }

    public static String getSystemUserAvatar() {
        return SPStaticUtils.getString("system_user_avatar");
    }

    // ---- device ----

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks whether to download the missing app ({@code type} 1 = WeChat, 0 = Alipay) and opens its
     * download page when the user agrees.
     */
    public static void installTip(final Activity activity, final int type, String message) {
        // A finishing activity cannot host a dialog; showing one could fail with a bad window
        // token.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即安装", (dialog, which) -> {
                    // Any type other than 1 opens the second page.
                    String url = type == 1 ? "https://weixin.qq.com" : "https://m.alipay.com";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // With no app able to view the page, startActivity throws; the tap then does
                    // nothing.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                        // No browser: nothing to open.
                    }
                })
                .show();
    }

    // ---- formatting ----

    /**
     * Formats a timestamp with {@code pattern}. Values below 10^11 are taken as seconds, larger
     * ones as milliseconds.
     */
    public static String formatDate(long time, String pattern) {
        // Example: 1700000000 is below 10^11, so it is read as seconds and becomes 1700000000000
        // ms; 1700000000000 is kept as milliseconds.
        long millis = time < 100_000_000_000L ? time * 1000L : time;
        return timeStamp2Date(millis, pattern);
    }

    public static String timeStamp2Date(long millis, String pattern) {
        // A null or empty pattern falls back to the full date-time pattern; the device locale and
        // time zone apply.
        String p = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(millis));
    }

    /** Shortens numbers above 999 with one decimal and "k", e.g. 1234.5 -> "1.2k". */
    public static String formatNumber(float value) {
        // Locale.US keeps a dot as decimal point on every device. Example: 999 gives "999.0", 1000
        // gives "1.0k", -2500 gives "-2.5k".
        if (Math.abs(value) > 999) {
            return String.format(Locale.US, "%.1fk", value / 1000.0);
        }
        return String.valueOf(value);
    }

    public static String formatNumber(double value) {
        // Same rule and examples as the float form.
        if (Math.abs(value) > 999) {
            return String.format(Locale.US, "%.1fk", value / 1000.0);
        }
        return String.valueOf(value);
    }

    // ---- intervals and versions ----

    /**
     * True when {@code intervalMs} has passed since the last time this returned true for
     * {@code key} (or it never did); the time is kept in preferences under "interval_" + key.
     */
    public static boolean isIntervalTime(String key, long intervalMs) {
        String prefKey = "interval_" + key;
        long now = System.currentTimeMillis();
        // 0 marks a key never seen, so the first call for it always returns true and stores the
        // current time.
        long last = SPStaticUtils.getLong(prefKey, 0L);
        // Wall-clock time, so the interval outlives restarts; if the clock is set back, now - last
        // is negative and the result stays false until it catches up.
        if (last == 0L || now - last >= intervalMs) {
            // Only a true result rewrites the stored time; a false call leaves it.
            SPStaticUtils.put(prefKey, now);
            return true;
        }
        return false;
    }

    public static boolean isIntervalTime(String key, int intervalMs) {
        return isIntervalTime(key, (long) intervalMs);
    }

    /** Start of today, in epoch seconds. */
    public static int thresholdTime() {
        // Midnight in the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Milliseconds to seconds, narrowed to int.
        return (int) (c.getTimeInMillis() / 1000L);
    }

    /** True when {@code version} is newer than the installed version name. */
    public static boolean isNewVersion(Context context, String version) {
        if (context == null || TextUtils.isEmpty(version)) {
            return false;
        }
        String current;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null; compareVersions then treats the installed version as "0".
            current = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // True only when strictly newer; equal versions give false.
        return compareVersions(version, current) > 0;
    }

    /** Compares dotted versions segment by segment as numbers; null counts as "0". */
    public static int compareVersions(String a, String b) {
        // Segments split on '.', '-' and '_'. Example: "1.10.2" against "1.9" compares 1 = 1, then
        // 10 > 9, so 1; "2.0" against "2" gives 0, since missing segments count as 0.
        String[] pa = (a == null ? "0" : a).trim().split("[.\\-_]");
        String[] pb = (b == null ? "0" : b).trim().split("[.\\-_]");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            // Only a segment's leading digits count: "3beta" is 3, "rc1" is 0.
            long va = i < pa.length ? leadingNumber(pa[i]) : 0L;
            long vb = i < pb.length ? leadingNumber(pb[i]) : 0L;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        if (i == 0) {
            return 0L;
        }
        try {
            // At most 18 digits are read so the number always fits a long; a longer run keeps only
            // its first 18 digits.
            return Long.parseLong(s.substring(0, Math.min(i, 18)));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- random ----

    /** Random int in [min, max], both ends included. */
    public static int randomInt(int min, int max) {
        // Reversed bounds are swapped, so randomInt(10, 1) acts as randomInt(1, 10).
        if (max < min) {
            int t = min;
            min = max;
            max = t;
        }
        // Example: min 3, max 5 calls nextInt(3), giving 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static int randomInRange(int min, int max) {
        return randomInt(min, max);
    }
}
