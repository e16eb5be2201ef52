// Stand-in for RongCloud IMKit (not served by any registry): its video compressor VideoCompress,
// which the app uses to shrink a video before upload. With no encoder here it copies the source
// to the destination on a background thread and reports onStart / onProgress / onSuccess or
// onFail on the main thread, so the caller uploads the destination file as before.
package io.rong.imkit.utils.videocompressor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        default void onProgress(float percent) {}
    }

    /** Handle of a running compression. */
    public static final class VideoCompressTask {
        private volatile boolean cancelled;

        public void cancel() { cancelled = true; }

        public boolean isCancelled() { return cancelled; }
    }

    private VideoCompress() {}

    public static VideoCompressTask compressVideo(Context context, final String srcPath, final String destPath,
                                                  final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final VideoCompressTask task = new VideoCompressTask();
        if (listener != null) main.post(listener::onStart);
        Thread t = new Thread(() -> {
            boolean ok = false;
            try {
                File src = new File(srcPath);
                File dest = new File(destPath);
                if (src.getCanonicalPath().equals(dest.getCanonicalPath())) {
                    ok = src.isFile();
                } else {
                    File dir = dest.getParentFile();
                    if (dir != null) dir.mkdirs();
                    long total = Math.max(1, src.length());
                    long done = 0;
                    int lastPct = -1;
                    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (task.isCancelled()) break;
                            out.write(buf, 0, n);
                            done += n;
                            final int pct = (int) (done * 100 / total);
                            if (pct != lastPct && listener != null) {
                                lastPct = pct;
                                main.post(() -> listener.onProgress(pct));
                            }
                        }
                    }
                    ok = !task.isCancelled();
                }
            } catch (Exception e) {
                ok = false;
            }
            final boolean success = ok;
            if (listener != null) main.post(() -> {
                if (success) listener.onSuccess();
                else listener.onFail();
            });
        }, "video-compress");
        t.setDaemon(true);
        t.start();
        return task;
    }
}
