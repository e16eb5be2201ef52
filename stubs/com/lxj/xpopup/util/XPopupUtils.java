// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/** Screen sizes and unit conversion used by popups to size themselves. */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Full width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    /** Full height of the screen in pixels, system bars included. */
    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    /** Height of the area the app draws in, in pixels (the screen less the navigation bar). */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()));
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }
        return context.getResources().getDisplayMetrics();
    }
}
