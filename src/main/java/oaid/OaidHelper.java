package oaid;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Reads the device's OAID through the MSA SDK (its stand-in in stubs/). {@code init} prepares,
 * {@code get} asks the SDK and stores a supported OAID under the preference "oaid", {@code load}
 * returns the stored value ("" when there is none).
 */
public final class OaidHelper {

    public static final String PREF_KEY = "oaid";

    private static volatile Context appContext;

    private OaidHelper() {
    }

    public static void init(Context context) {
        if (context != null) {
            // The application context is kept, so a passed Activity is not held by the static
            // field. A null context leaves the earlier one in place.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static int get(Context context) {
        init(context);
        // Returns the SDK's init code. The OAID is stored only from the callback, so load before
        // it has run gives the earlier value or "".
        return MdidSdkHelper.InitSdk(appContext, false, (isSupport, supplier) -> {
            // An unsupported device or an empty OAID leaves the stored value unchanged.
            if (isSupport && supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
                SPStaticUtils.put(PREF_KEY, supplier.getOAID());
            }
        });
    }

    public static String load(Context context) {
        init(context);
        String oaid = SPStaticUtils.getString(PREF_KEY);
        return oaid == null ? "" : oaid;
    }
}
