// Stand-in for RongCloud IMKit (not served by any registry): plays one voice message at a time
// through MediaPlayer (a URL or a local file) for the voice rows.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import io.rong.common.RLog;

public final class AudioPlayer {
    private static MediaPlayer player;
    private static Uri playing;

    private AudioPlayer() {}

    /** Starts the audio, or stops it when it is the one playing; true when it now plays. */
    public static synchronized boolean toggle(Context context, Uri uri, Runnable onDone) {
        boolean same = uri != null && uri.equals(playing);
        stop();
        if (same || uri == null) return false;
        try {
            MediaPlayer p = new MediaPlayer();
            p.setDataSource(context, uri);
            p.setOnCompletionListener(mp -> {
                stop();
                if (onDone != null) onDone.run();
            });
            p.prepare();
            p.start();
            player = p;
            playing = uri;
            return true;
        } catch (Exception e) {
            RLog.w("AudioPlayer", "cannot play " + uri + ": " + e);
            return false;
        }
    }

    public static synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (RuntimeException ignored) {
            }
            player.release();
        }
        player = null;
        playing = null;
    }

    public static synchronized boolean isPlaying(Uri uri) {
        return uri != null && uri.equals(playing);
    }
}
