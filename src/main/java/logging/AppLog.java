package logging;

import android.util.Log;

import org.apache.log4j.Logger;

/**
 * The app's static logger. Once log4j is configured ({@link LogConfigurator}), each line goes to
 * the log4j logger "AppLog" and so to the configured file and/or logcat; before that it goes to
 * logcat directly (tag "AppLog"). {@code log}/{@code logBody} are
 * the HTTP lines of WebApiModule's logging interceptor; {@code info}/{@code error} are synonyms of
 * {@code i}/{@code e}.
 */
public final class AppLog {

    public static final String TAG = "AppLog";

    private static final Logger LOGGER = Logger.getLogger(TAG);

    private AppLog() {
    }

    public static void d(String msg) {
        if (configured()) {
            LOGGER.debug(msg);
        } else {
            // String.valueOf makes a null msg print as "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (configured()) {
            LOGGER.info(msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void e(String msg) {
        if (configured()) {
            LOGGER.error(msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        e(msg);
    }

    /** One HTTP log line. */
    public static void log(String msg) {
        if (configured()) {
            LOGGER.info(msg);
        } else {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /** An HTTP body; logcat gets it in chunks, as it cuts long lines. */
    public static void logBody(String body) {
        String s = String.valueOf(body);
        if (configured()) {
            LOGGER.info(s);
            return;
        }
        final int chunk = 3000;
        // A 7000-char body goes out as 3000, 3000 and 1000 chars; an empty body logs nothing.
        for (int i = 0; i < s.length(); i += chunk) {
            Log.d(TAG, s.substring(i, Math.min(s.length(), i + chunk)));
        }
    }

    private static boolean configured() {
        // log4j counts as configured once its root logger has any appender.
        // LogConfigurator.configure adds them; a reset that adds none sends lines straight to
        // logcat again.
        return Logger.getRootLogger().getAllAppenders().hasMoreElements();
    }
}
