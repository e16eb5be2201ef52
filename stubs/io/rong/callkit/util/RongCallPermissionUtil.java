// Stand-in for RongCloud CallKit (not served by any registry): RongCallPermissionUtil, whether the
// app may draw the floating call window over other apps.
package io.rong.callkit.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class RongCallPermissionUtil {
    private RongCallPermissionUtil() {}

    public static boolean checkFloatWindowPermission(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < 23) return true;
        try {
            return Settings.canDrawOverlays(context);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
