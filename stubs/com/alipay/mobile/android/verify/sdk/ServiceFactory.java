// Stand-in for the Alipay identity-verify SDK (com.alipay.mobile.android.verify.sdk), not served by any registry: a plain stand-in that lets the code run. No verification can happen here: every request reports "not verified".
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

/** The face-verification service. It always answers "not verified" (resultStatus 4000). */
public class ServiceFactory {
    /** Result status meaning the verification did not pass. */
    public static final String STATUS_NOT_VERIFIED = "4000";

    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** The code the server needs to start a verification for this device. */
    public String getBizCode(Context context) {
        return "FACE_SDK";
    }

    /** Would run the verification described by {@code request}; reports it did not pass. */
    public void startService(Activity activity, JSONObject request, ICallback callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", STATUS_NOT_VERIFIED);
        response.put("memo", "identity verification is not available in this build");
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }
}
