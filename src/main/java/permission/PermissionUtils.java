package permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission helper over ActivityCompat/ContextCompat.
 * <p>
 * {@code checkPermission(s)} / {@code request} look at the given permissions and report through a
 * {@link PermissionCallback}: all granted gives {@code onHasPermission}; otherwise, if some
 * missing permission was never asked for through this class or the system would still show its
 * dialog (rationale), {@code onUserHasAlreadyTurnedDown}; else (refused with "don't ask again")
 * {@code onUserHasAlreadyTurnedDownAndDontAsk}. The {@code request*} methods taking a request code
 * start the system dialog; its answer arrives in the activity's onRequestPermissionsResult.
 */
public final class PermissionUtils {

    /**
     * Preferences file recording each permission requested through this class: key is the
     * permission name, value true.
     */
    private static final String PREFS = "permission_utils";

    /** Outcome of a permission check. */
    public interface PermissionCallback {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /** Outcome of {@link #requestPermissionsWithCallback}. */
    public interface PermissionAskListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions, List<String> showRationale);
    }

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return missing(context, permissions).isEmpty();
    }

    // ---- requests with a request code (answer in onRequestPermissionsResult) ----

    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // With a non-Activity context or an empty list, no dialog starts and nothing is marked as
        // asked.
        if (!(context instanceof Activity) || permissions == null || permissions.length == 0) {
            return;
        }
        // Marked before the dialog, whatever the answer. This flag is what lets checkPermissions
        // tell "never asked" from "don't ask again".
        markAsked(context, permissions);
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void requestPermission(Context context, String[] permissions, int requestCode) {
        requestPermissions(context, permissions, requestCode);
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        requestPermissions(context, new String[]{permission}, requestCode);
    }

    public static void requestAgain(Context context, String[] permissions, int requestCode) {
        requestPermissions(context, permissions, requestCode);
    }

    public static void requestPermissionsAgain(Context context, String[] permissions, int requestCode) {
        requestPermissions(context, permissions, requestCode);
    }

    // ---- checks that report through a callback ----

    public static void checkPermissions(Context context, String[] permissions, PermissionCallback callback) {
        // With no callback nothing is checked. Null or empty permissions count as all granted.
        if (callback == null) {
            return;
        }
        List<String> denied = missing(context, permissions);
        if (denied.isEmpty()) {
            callback.onHasPermission();
            return;
        }
        // Only the missing permissions are passed on, in the given order.
        String[] deniedArray = denied.toArray(new String[0]);
        boolean canAsk = false;
        for (String p : denied) {
            // The rationale flag is false both before the first request and after "don't ask
            // again", so the asked flag separates the two. One askable permission is enough. With
            // a non-Activity context only the flag counts, so a permission asked once and refused
            // reports as don't-ask.
            if (!wasAsked(context, p)
                    || (context instanceof Activity
                    && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p))) {
                canAsk = true;
                break;
            }
        }
        if (canAsk) {
            callback.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callback.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    public static void checkPermission(Context context, String[] permissions, PermissionCallback callback) {
        checkPermissions(context, permissions, callback);
    }

    public static void checkPermission(Context context, String permission, PermissionCallback callback) {
        checkPermissions(context, new String[]{permission}, callback);
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        checkPermissions(context, permissions, callback);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        checkPermissions(context, permissions, callback);
    }

    /**
     * Reports at once: {@code onGranted} when nothing is missing; otherwise the system dialog is
     * started for the missing permissions (request code 0) and {@code onDenied} gets the missing
     * ones and those for which a rationale should be shown.
     */
    public static void requestPermissionsWithCallback(Context context, String[] permissions,
                                                      PermissionAskListener listener) {
        List<String> denied = missing(context, permissions);
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        List<String> rationale = new ArrayList<>();
        // Rationale is read before the request below, so it reflects the state before this dialog.
        if (context instanceof Activity) {
            for (String p : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                    rationale.add(p);
                }
            }
        }
        // Request code 0, so the user's answer reaches onRequestPermissionsResult with code 0.
        // onDenied is called at once and does not wait for that answer.
        requestPermissions(context, denied.toArray(new String[0]), 0);
        if (listener != null) {
            listener.onDenied(denied, rationale);
        }
    }

    // ---- internals ----

    private static List<String> missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        if (permissions == null) {
            return out;
        }
        for (String p : permissions) {
            // Null entries are skipped. A null context makes every other permission count as
            // missing.
            if (p != null && !hasPermission(context, p)) {
                out.add(p);
            }
        }
        return out;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void markAsked(Context context, String[] permissions) {
        SharedPreferences.Editor e = prefs(context).edit();
        for (String p : permissions) {
            if (p != null) {
                e.putBoolean(p, true);
            }
        }
        e.apply();
    }

    private static boolean wasAsked(Context context, String permission) {
        // The flags live in app data, so clearing it makes every permission count as never asked.
        return context != null && prefs(context).getBoolean(permission, false);
    }
}
