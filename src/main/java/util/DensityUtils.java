package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Size and color helpers (dp to px, color resources) handed to utilcode's SizeUtils and
 * ColorUtils, plus two small helpers the callers reach through the same name: phone-number
 * formatting and a network check. The dp conversions exist with and without a Context, under the
 * several names the callers use ({@code dp2px}, {@code dpToPx}, {@code dip2px}, {@code dp}).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /**
     * With a Context, that context's display density is used; without one, the conversion falls to
     * SizeUtils.
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return SizeUtils.dp2px(dp);
        }
        // Adding 0.5 rounds positive values to nearest: 10 dp at density 2.75 is 27.5 + 0.5, so 28
        // px. The cast truncates toward zero, so -10 dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The color value of a color resource. */
    public static int getColor(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }

    public static int color(int colorRes) {
        return getColor(colorRes);
    }

    /**
     * Groups an 11-digit mobile number as "138 0013 8000"; anything else is returned unchanged
     * (null becomes "").
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.trim();
        // Length is checked after trimming and the characters are not checked, so any 11
        // characters get grouped.
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A null active network means offline; reading it needs the ACCESS_NETWORK_STATE
        // permission.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
