package i8;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar setup for full-screen screens (the photo preview): a transparent status bar drawn
 * over the content, through utilcode's BarUtils. Safe to call before {@code super.onCreate}.
 */
public final class BarHelper {

    private BarHelper() {
    }

    public static void setup(Activity activity) {
        // Returns without doing anything when there is no activity or window to style.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        BarUtils.transparentStatusBar(activity);
    }
}
