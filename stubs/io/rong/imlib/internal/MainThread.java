// Stand-in for RongCloud IMLib (not served by any registry): posts SDK callbacks to the main
// thread, as the real SDK delivers them.
package io.rong.imlib.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static Handler handler;

    private MainThread() {}

    private static synchronized Handler handler() {
        // The main looper can be replaced between Robolectric tests, so the handler follows it.
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) handler = new Handler(main);
        return handler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        handler().postDelayed(r, ms);
    }

    public static void cancel(Runnable r) {
        handler().removeCallbacks(r);
    }

    public static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
