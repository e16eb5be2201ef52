package utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.UUID;

/**
 * Random request keys for the login calls ({@code getRandomKey()} / {@code generate()}: 32 hex
 * characters, new on every call), and {@code randomKey(context, n)}, which the welcome screen
 * stores as "out_net_ip": the device's IPv4 address from utilcode's NetworkUtils ("" when there is
 * none). It only reads the network interfaces, so it may run on any thread.
 */
public final class RandomKeyUtils {

    /**
     * No instances: every member is static.
     */
    private RandomKeyUtils() {
    }

    public static String getRandomKey() {
        // A UUID prints as 36 characters with 4 hyphens, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generate() {
        return getRandomKey();
    }

    /**
     * The device's IP address; {@code type} 0 asks for IPv4, anything else for IPv6.
     */
    public static String randomKey(Context context, int type) {
        try {
            // NetworkUtils takes a flag meaning "IPv4", so only type 0 gives IPv4.
            String ip = NetworkUtils.getIPAddress(type == 0);
            // Callers never receive null.
            return ip == null ? "" : ip;
        } catch (Exception e) {
            // Any failure also gives "", the same as having no address, so callers cannot tell the
            // two apart.
            return "";
        }
    }
}
