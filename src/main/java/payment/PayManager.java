package payment;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import logging.AppLog;

/**
 * Sends a {@link PayRequest} to the unified pay SDK (its stand-in in stubs/). The outcome is only
 * logged, and shown when the payment did not go through; an order is marked paid by the server
 * alone, never by this class.
 */
public final class PayManager {

    private static PayManager instance;

    private final Context appContext;

    private PayManager(Context context) {
        // The singleton holds the application context, so no Activity is kept alive by it.
        this.appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static synchronized PayManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    public static PayManager instance(Context context) {
        return getInstance(context);
    }

    public void pay(PayRequest request) {
        // A null request does nothing and shows nothing.
        if (request == null) {
            return;
        }
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = request.getChannel();
        req.payData = request.getData();
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(appContext);
        plugin.setListener((code, info) -> {
            AppLog.i("PayManager--> channel:" + req.payChannel + " code:" + code + " info:" + info);
            // Any code other than RESULT_SUCCESS shows the toast, cancellation included. Success
            // is only logged.
            if (!UnifyPayPlugin.RESULT_SUCCESS.equals(code)) {
                ToastUtils.showShort("支付未完成");
            }
        });
        plugin.sendPayRequest(req);
    }
}
