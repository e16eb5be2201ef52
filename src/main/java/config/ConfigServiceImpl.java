package config;

import android.content.Context;
import android.os.Environment;

import com.beltavik.interfaces.base.IConfigService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's folders (an {@code @EBean} in AppContext). Everything lives under the app's own
 * external files folder (or its internal files folder when there is no external storage), in a
 * root folder named {@link #rootPathName()}: static/ and cache/ caches, crop/, audio/, video/,
 * and log/ with one log file per day. Server addresses are not kept here: the REST base URL is
 * set in WebApiModule, so {@link #serverBaseUrl()} and {@link #serverAddress()} are empty and the
 * ports 0.
 */
public class ConfigServiceImpl implements IConfigService {

    /**
     * The constant is kept even though nothing in this class reads it.
     */
    private static final long serialVersionUID = 1L;

    private static final String ROOT_NAME = "yuanjie";

    private final String baseDir;

    public ConfigServiceImpl(Context context) {
        File dir = null;
        try {
            // Only a mounted card is tried. getExternalFilesDir can still return null, so the null
            // check below also catches that case.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = context.getExternalFilesDir(null);
            }
        } catch (Exception ignored) {
            // Any failure while probing external storage falls back to the internal files folder
            // below.
            dir = null;
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Fixed at construction. If storage is mounted or removed later, every path keeps pointing
        // at the folder chosen here.
        baseDir = dir.getAbsolutePath();
    }

    /** AndroidAnnotations-style factory, as {@code ConfigServiceImpl_.getInstance_(context)}. */
    public static ConfigServiceImpl getInstance_(Context context) {
        // The application context keeps an activity from being held. Each call builds a new
        // instance.
        return new ConfigServiceImpl(context.getApplicationContext());
    }

    @Override
    public String rootPath() {
        // For example, a base of /a/files gives /a/files/yuanjie.
        return baseDir + File.separator + ROOT_NAME;
    }

    @Override
    public String rootPathName() {
        return ROOT_NAME;
    }

    @Override
    public String staticCachePath() {
        return sub("static");
    }

    @Override
    public String dynamicCachePath() {
        return sub("cache");
    }

    @Override
    public String cropCachePath() {
        return sub("crop");
    }

    /** Today's log file, log/yyyy-MM-dd.log. */
    @Override
    public String logFile() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII. The day follows the device time zone, so the file changes at local
        // midnight.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return logPath() + File.separator + day + ".log";
    }

    @Override
    public String logPath() {
        return sub("log");
    }

    @Override
    public String serverBaseUrl() {
        return "";
    }

    @Override
    public String serverAddress() {
        return "";
    }

    @Override
    public int tcpPort() {
        return 0;
    }

    @Override
    public int udpPort() {
        return 0;
    }

    @Override
    public String getCacheAudio() {
        return sub("audio");
    }

    @Override
    public String getCacheVideo() {
        return sub("video");
    }

    /**
     * Only builds the path. Nothing here creates the folder, so writers must create it first.
     */
    private String sub(String name) {
        return rootPath() + File.separator + name;
    }
}
