package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user lets the app run in the background: the app's own
 * details page (battery, autostart), or the general settings when that page cannot be opened.
 */
public final class BackgroundRunSettings {

    private BackgroundRunSettings() {
    }

    public static void open(Activity activity) {
        if (activity == null) {
            return;
        }
        // The "package" URI tells the details screen which app to show.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(details);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ignored) {
                // No settings app: nothing to open.
            }
        }
    }
}
