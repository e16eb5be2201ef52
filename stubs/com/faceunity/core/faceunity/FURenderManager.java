// Stand-in for FaceUnity core (com.faceunity:core, Nama 8.x), not served by any registry: a plain stand-in that lets the code run. It tracks no face: no camera frame ever arrives and every count is 0.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;

/** Registers the renderer with a licence; without the native SDK registration always fails. */
public final class FURenderManager {
    /** Error code reported by {@link #registerFURender}. */
    public static final int ERROR_UNAVAILABLE = -1;

    private FURenderManager() {
    }

    /** Reports failure on the main thread, after this call returns. */
    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFail(ERROR_UNAVAILABLE, "FaceUnity is not available in this build"));
        }
    }
}
