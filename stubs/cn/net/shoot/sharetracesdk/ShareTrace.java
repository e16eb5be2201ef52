// Stand-in for ShareTrace (cn.net.shoot:sharetracesdk), not served by any registry: a plain stand-in that lets the code run. There is no install attribution: the listener always gets an error.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/** Install attribution; there is none here, so every request gets an error. */
public class ShareTrace {
    /** Error code reported for every request. */
    public static final int ERROR_UNAVAILABLE = -1;

    private ShareTrace() {
    }

    /**
     * Empty in this stub, so nothing is set up; the real SDK initialises itself here.
     */
    public static void init(Application application) {
    }

    /** Reports an error on the main thread, after this call returns. */
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(ERROR_UNAVAILABLE, "install attribution is not available in this build"));
        }
    }
}
