package faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FURenderManager;

import logging.AppLog;

/**
 * The app's access to the FaceUnity beauty SDK (its stand-in in stubs/): {@link #initialize}
 * registers the render kit and reports success or failure once; {@link #setKit} picks the kit a
 * camera screen renders with, and {@link #destroy} releases it.
 */
public final class FaceunityManager {

    /** Result of {@link #initialize}. */
    public interface InitCallback {
        void onResult(boolean ok);
    }

    private static final FaceunityManager INSTANCE = new FaceunityManager();

    /**
     * Volatile because it is written in the SDK callbacks and read through isInitialized from
     * other threads.
     */
    private volatile boolean initialized;
    /**
     * setKit does not release a kit it replaces; only destroy releases the current one.
     */
    private FURenderKit kit;

    private FaceunityManager() {
    }

    public static FaceunityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback may be null. The flag stays false until onSuccess runs.
     */
    public void initialize(Context context, final InitCallback callback) {
        FURenderManager.registerFURender(context, new byte[0], new OperateCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                initialized = true;
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed retry clears the flag even after an earlier success.
                initialized = false;
                AppLog.e("FaceUnity--> " + errCode + " " + errMsg);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setKit(FURenderKit kit) {
        this.kit = kit;
    }

    public FURenderKit getKit() {
        return kit;
    }

    public void destroy() {
        if (kit != null) {
            kit.release();
            // Cleared so that a second destroy does nothing.
            kit = null;
        }
    }
}
