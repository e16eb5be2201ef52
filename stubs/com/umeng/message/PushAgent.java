// Stand-in for Umeng push (com.umeng.umsdk:push 6.4+), not served by any registry (only 6.0.1 is, without UPushRegisterCallback): a plain stand-in that lets the code run. Registration always reports failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

/** Push registration; there is no push service here, so {@link #register} reports failure. */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Reports failure on the main thread, after this call returns. */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure("-1", "push is not available in this build"));
        }
    }

    public void onAppStart() {
    }
}
