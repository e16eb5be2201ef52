/*
 * Keeps one MediaPlayer, its Uri and its listener as state guarded by the instance lock. Every
 * MediaPlayer callback first checks that its player is still the current one, so events from a
 * player that was replaced or stopped are dropped. Listener calls are made after the lock is
 * released.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one voice clip at a time through android's MediaPlayer (a local file or an http(s) URL).
 * Starting a clip stops the one playing before (its listener gets onStop). The listener, which may
 * be null, gets onStart once playback starts and onComplete when the clip ends; stop() reports
 * onStop. {@code startPlay}/{@code playRecord} are synonyms of {@code play}, {@code stopPlay} of
 * {@code stop}.
 */
public final class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri currentUri;
    private PlayerListener currentListener;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(Context context, Uri uri, final PlayerListener listener) {
        // stop runs before the null checks, so a call with a null context or uri still ends the
        // current clip and reports onStop for it.
        stop();
        if (context == null || uri == null) {
            return;
        }
        // The fields are set before prepareAsync, so a stop() that arrives during preparation
        // releases this player and reports onStop to this listener.
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        currentUri = uri;
        currentListener = listener;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mp.setDataSource(context.getApplicationContext(), uri);
            mp.setOnPreparedListener(p -> {
                synchronized (AudioPlayer.this) {
                    // The player was replaced or stopped while it was preparing, so it must not
                    // start.
                    if (player != p) {
                        return;
                    }
                }
                p.start();
                if (listener != null) {
                    listener.onStart(uri);
                }
            });
            mp.setOnCompletionListener(p -> {
                boolean mine;
                synchronized (AudioPlayer.this) {
                    mine = player == p;
                    if (mine) {
                        release();
                    }
                }
                if (mine && listener != null) {
                    listener.onComplete(uri);
                }
            });
            // The listener is called outside the lock with the captured uri, because release has
            // already cleared currentUri and currentListener.
            mp.setOnErrorListener((p, what, extra) -> {
                Log.w(TAG, "cannot play " + uri + " (" + what + ", " + extra + ")");
                boolean mine;
                synchronized (AudioPlayer.this) {
                    mine = player == p;
                    if (mine) {
                        release();
                    }
                }
                if (mine && listener != null) {
                    listener.onStop(uri);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + uri, e);
            // A failure in setAudioAttributes or setDataSource clears the fields just set and
            // reports onStop at once.
            release();
            if (listener != null) {
                listener.onStop(uri);
            }
        }
    }

    public void startPlay(Context context, Uri uri, PlayerListener listener) {
        play(context, uri, listener);
    }

    public void playRecord(Context context, Uri uri, PlayerListener listener) {
        play(context, uri, listener);
    }

    /** Stops the clip being played, if any (its listener gets onStop). */
    public void stop() {
        PlayerListener listener;
        Uri uri;
        synchronized (this) {
            if (player == null) {
                return;
            }
            // The listener and Uri are copied under the lock because release nulls them, and
            // onStop is then called outside the lock.
            listener = currentListener;
            uri = currentUri;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet.
            }
            release();
        }
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    public void stopPlay() {
        stop();
    }

    public synchronized boolean isPlaying() {
        try {
            // This is false while the clip is still preparing, although play has already been
            // called.
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
                // Already released.
            }
        }
        // The fields are cleared even when MediaPlayer.release throws, so the player counts as
        // stopped either way.
        player = null;
        currentUri = null;
        currentListener = null;
    }
}
