/*
 * Feeds location fixes to one listener through android's LocationManager. requestUpdates checks
 * permission and picks a provider. It then hands the caller the cached fix at once and registers a
 * framework listener that forwards each update on the main thread. unregister removes that
 * listener. Both methods are synchronized and share the static current listener, so a second
 * request replaces the first rather than adding to it.
 */
package i8;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

/**
 * Wrapper over android's LocationManager: {@link #requestUpdates} reports the last known location
 * at once and then every update of the best enabled provider (network, else GPS, else passive).
 * Nothing happens without a location permission.
 */
public final class LocationUtils {

    /** Receives the locations. */
    public interface LocationListener {
        /**
         * Called synchronously inside requestUpdates with the provider's cached fix, which
         * LocationManager gives as null when it has none.
         */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * The framework listener now registered, or null; requestUpdates and unregister guard it with
     * the class lock.
     */
    private static android.location.LocationListener current;

    private LocationUtils() {
    }

    /**
     * @return true when updates were requested.
     */
    public static synchronized boolean requestUpdates(Context context, long minTimeMs,
                                                      long minDistance, final LocationListener listener) {
        if (context == null || listener == null || !hasPermission(context)) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        String provider = pickProvider(lm);
        if (provider == null) {
            return false;
        }
        try {
            // The cached fix is handed over before the old registration is removed and before any
            // live update can arrive.
            listener.getLastKnownLocation(lm.getLastKnownLocation(provider));
            // Removing the previous registration keeps one live listener; without it the earlier
            // caller would go on receiving updates.
            if (current != null) {
                lm.removeUpdates(current);
            }
            current = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                    listener.onStatusChanged(p, status, extras);
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            // minDistance is narrowed to float because the framework takes metres as a float.
            // Delivery goes to the main looper, so the listener's callbacks run on the UI thread
            // whatever thread called.
            lm.requestLocationUpdates(provider, minTimeMs, (float) minDistance, current,
                    Looper.getMainLooper());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            // A permission revoked since the check (SecurityException) or a provider the manager
            // rejects (IllegalArgumentException) ends in false instead of a crash.
            return false;
        }
    }

    /** Stops the updates started by {@link #requestUpdates}. */
    public static synchronized void unregister(Context context) {
        if (context == null || current == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(current);
        }
        // Cleared even when no LocationManager was found, so a later requestUpdates starts fresh.
        current = null;
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String pickProvider(LocationManager lm) {
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        // Passive is picked when the device lists it, with no isProviderEnabled check; it receives
        // fixes that other requests produce rather than starting its own.
        if (lm.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        return null;
    }
}
