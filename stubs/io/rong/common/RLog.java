// Stand-in for RongCloud IMLib (not served by any registry): io.rong.common, RLog, the SDK's log helper,
// written from the app's calls (RLog.d(tag, msg)). It writes through android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
    private RLog() {}

    public static int v(String tag, String msg) { return Log.v(tag, String.valueOf(msg)); }

    public static int d(String tag, String msg) { return Log.d(tag, String.valueOf(msg)); }

    public static int i(String tag, String msg) { return Log.i(tag, String.valueOf(msg)); }

    public static int w(String tag, String msg) { return Log.w(tag, String.valueOf(msg)); }

    public static int e(String tag, String msg) { return Log.e(tag, String.valueOf(msg)); }

    public static int e(String tag, String msg, Throwable t) { return Log.e(tag, String.valueOf(msg), t); }
}
