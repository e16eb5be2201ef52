package util;

import android.text.TextUtils;

/**
 * File-name helpers. {@link #getExtension(String)} (also {@code getFileExtension},
 * {@code getSuffix} and the Kotlin extension {@code String.getExtension()}) returns the extension
 * of a path with its dot, e.g. ".jpg", because the callers append it straight to an upload key;
 * a path without one gives "".
 */
public final class FileExtensionUtil {

    private FileExtensionUtil() {
    }

    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Query and fragment are cut first, so "a.jpg?v=2" gives ".jpg" rather than ".jpg?v=2".
        int query = indexOfAny(path, '?', '#');
        String p = query >= 0 ? path.substring(0, query) : path;
        int dot = p.lastIndexOf('.');
        int sep = Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\'));
        // A dot only in a folder name ("dir.v1/file"), no dot, or a trailing dot ("name.") gives
        // ""; a dotfile such as "/.bashrc" gives ".bashrc".
        if (dot < 0 || dot < sep || dot == p.length() - 1) {
            return "";
        }
        return p.substring(dot);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static String getSuffix(String path) {
        return getExtension(path);
    }

    /** Removes all whitespace, e.g. from an account number typed with spaces. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Every run of whitespace is removed, tabs and line breaks included.
        return text.replaceAll("\\s+", "");
    }

    private static int indexOfAny(String s, char a, char b) {
        int ia = s.indexOf(a);
        int ib = s.indexOf(b);
        if (ia < 0) {
            return ib;
        }
        if (ib < 0) {
            return ia;
        }
        return Math.min(ia, ib);
    }
}
