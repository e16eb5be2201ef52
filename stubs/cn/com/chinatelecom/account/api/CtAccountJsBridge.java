// Stand-in for the China Telecom account SDK (cn.com.chinatelecom.account.api), not served by any registry: a plain stand-in that lets the code run.
package cn.com.chinatelecom.account.api;

import android.os.Handler;
import android.os.Looper;

/** Only its shared main-thread handler is used. */
public class CtAccountJsBridge {
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
}
