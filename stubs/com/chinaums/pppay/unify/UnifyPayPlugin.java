/*
 * Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify.UnifyPayPlugin), which is
 * not served. Plain stand-in: no payment app is opened and nothing is ever paid; every request is
 * answered on the main thread with RESULT_UNAVAILABLE ("2000", as a failed payment).
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    public static final String RESULT_SUCCESS = "0000";
    public static final String RESULT_CANCEL = "1000";
    public static final String RESULT_UNAVAILABLE = "2000";

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public UnifyPayListener getListener() {
        return listener;
    }

    /**
     * The request is ignored here; the real plugin hands it to the chosen pay app.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                l.onResult(RESULT_UNAVAILABLE, "unified pay is not available in this build"));
    }
}
