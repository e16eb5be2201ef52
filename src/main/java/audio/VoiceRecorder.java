package audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

/**
 * Records voice clips through android's MediaRecorder (AAC in an .m4a file). One instance per
 * process ({@code getInstance(context)}). The clip goes to the folder set with
 * {@code setSaveDir}/{@code setCacheDir}/{@code setSavePath} (the app cache folder by default),
 * named by the start time. {@code start()}/{@code startRecord()} begin a clip;
 * {@code stop()} ends it and returns its file Uri; the next {@code stop()} with nothing being
 * recorded returns that clip's Uri once more (the screens then delete it), later ones null.
 * {@code setMaxDuration} takes seconds; the recorder stops by itself at that length, and the clip
 * is then still returned by the next {@code stop()}.
 */
public final class VoiceRecorder {

    private static final String TAG = "VoiceRecorder";
    /**
     * There is one per process; the context of later getInstance calls is ignored.
     */
    private static VoiceRecorder instance;

    private final Context appContext;
    private MediaRecorder recorder;
    private File currentFile;
    private File finishedFile;
    private String saveDir;
    private int maxDurationSeconds;

    /**
     * The application context is kept so the singleton does not hold an activity.
     */
    private VoiceRecorder(Context context) {
        this.appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static synchronized VoiceRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecorder(context);
        }
        return instance;
    }

    /**
     * The value is in seconds; 0 or less means no limit. For example 60 becomes
     * setMaxDuration(60000).
     */
    public synchronized VoiceRecorder setMaxDuration(int seconds) {
        this.maxDurationSeconds = seconds;
        return this;
    }

    public synchronized VoiceRecorder setSaveDir(String dir) {
        this.saveDir = dir;
        return this;
    }

    public VoiceRecorder setCacheDir(String dir) {
        return setSaveDir(dir);
    }

    public VoiceRecorder setSavePath(String dir) {
        return setSaveDir(dir);
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    /** Starts a new clip (a clip still being recorded is stopped and dropped first). */
    public synchronized boolean start() {
        // A clip still recording is dropped, and its file is deleted.
        if (recorder != null) {
            File old = currentFile;
            releaseRecorder();
            if (old != null) {
                //noinspection ResultOfMethodCallIgnored
                old.delete();
            }
        }
        // Any clip left from before is forgotten, so a later stop() will not return it.
        finishedFile = null;
        File dir = saveDir != null ? new File(saveDir) : new File(appContext.getCacheDir(), "audio");
        // A folder that cannot be created is only logged.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        // Names take the form voice_<currentTimeMillis>.m4a.
        currentFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        // The context constructor is used from API 31 on.
        MediaRecorder r = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(appContext) : new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(64000);
            r.setOutputFile(currentFile.getAbsolutePath());
            if (maxDurationSeconds > 0) {
                r.setMaxDuration(maxDurationSeconds * 1000);
                r.setOnInfoListener((mr, what, extra) -> {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        finishByItself(mr);
                    }
                });
            }
            r.prepare();
            r.start();
            // The recorder is set only after start() succeeds, so isRecording() stays false when
            // starting fails.
            recorder = r;
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            try {
                r.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
            currentFile = null;
            return false;
        }
    }

    public boolean startRecord() {
        return start();
    }

    /** Ends the clip and returns its file Uri; null when nothing was recorded. */
    public synchronized Uri stop() {
        // With nothing recording, the last finished clip is returned once and then cleared, so a
        // third stop() gives null.
        if (recorder == null) {
            File done = finishedFile;
            finishedFile = null;
            return done != null ? Uri.fromFile(done) : null;
        }
        File file = currentFile;
        boolean ok = true;
        try {
            // stop() throws when almost nothing was recorded. That file is deleted and null is
            // returned.
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped right after starting: no valid data.
            ok = false;
        }
        releaseRecorder();
        if (!ok || file == null) {
            if (file != null) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            return null;
        }
        // The clip is kept so the next stop() with nothing recording returns it once more.
        finishedFile = file;
        return Uri.fromFile(file);
    }

    /**
     * This runs from the info listener and ignores a recorder already replaced by start() or
     * stop(). On success the next stop() returns the clip.
     */
    private synchronized void finishByItself(MediaRecorder mr) {
        if (recorder != mr) {
            return;
        }
        File file = currentFile;
        try {
            mr.stop();
            finishedFile = file;
        } catch (RuntimeException e) {
            finishedFile = null;
        }
        releaseRecorder();
    }

    /**
     * The caller holds the lock. This clears currentFile but leaves finishedFile as it is.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
                // Already released.
            }
        }
        recorder = null;
        currentFile = null;
    }
}
