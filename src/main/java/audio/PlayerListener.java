package audio;

import android.net.Uri;

/** Playback events of {@link AudioPlayer}; each gets the Uri being played. */
public interface PlayerListener {
    /**
     * onStop covers stop(), replacement by another clip and errors; onComplete covers only the
     * natural end.
     */
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
