package startup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng SDK (its stand-in in stubs/) for analytics and push: UMConfigure.init with the
 * app key, the install channel (the stored "toufang_channel_type", else "official") and the push
 * secret. The key and secret are placeholders, like the other SDK ids in this tree.
 */
public final class UMengInitializer {

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    private UMengInitializer() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Prefers the application context so no Activity is handed to the SDK; falls back to the
        // given context when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        UMConfigure.init(app, APP_KEY, channel(), UMConfigure.DEVICE_TYPE_PHONE, PUSH_SECRET);
    }

    /**
     * Same as init(context), for callers that hold the Application.
     */
    public static void initialize(Application application) {
        init(application);
    }

    private static String channel() {
        String channel = null;
        try {
            channel = SPStaticUtils.getString("toufang_channel_type");
        } catch (Exception ignored) {
            // utilcode not set up yet.
        }
        // A missing, empty or unreadable stored channel all give "official".
        return TextUtils.isEmpty(channel) ? "official" : channel;
    }
}
