package com.milavia.yuanjie.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/** Screen sizes and dp conversion for layouts built in code (the one-tap login page). */
object ScreenUtils {

    /** [dp] in pixels of this screen, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** [px] in dp of this screen, rounded to the nearest dp. */
    private fun px2dp(context: Context, px: Float): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The full height of the screen, system bars included, in dp when [inDp] is true (for SDKs
     * that place views by dp offsets) or else in pixels.
     */
    @JvmStatic
    fun getScreenHeight(context: Context, inDp: Boolean): Int {
        val height = realMetrics(context).heightPixels
        // Rounded like dp2px; e.g. 2400 px at density 2.75 is 872.7 dp, plus 0.5 gives 873.
        return if (inDp) px2dp(context, height.toFloat()) else height
    }

    private fun realMetrics(context: Context): DisplayMetrics {
        // With no WindowManager it falls back to the resource metrics, whose height may leave out
        // the system bars.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return context.resources.displayMetrics
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = wm.currentWindowMetrics.bounds
            DisplayMetrics().apply {
                // Copies density and the other fields from the resources; only the width and
                // height come from the window bounds.
                setTo(context.resources.displayMetrics)
                widthPixels = bounds.width()
                heightPixels = bounds.height()
            }
        } else {
            DisplayMetrics().also {
                // Before R, getRealMetrics gives the full display size, system bars included.
                @Suppress("DEPRECATION")
                wm.defaultDisplay.getRealMetrics(it)
            }
        }
    }
}
