// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yc.video.controller.BaseVideoController;

/**
 * Plays one URL through an {@link VideoView} placed inside this view, with the controller on top.
 * {@link #release()} stops playback, removes the video surface and reports {@link #STATE_IDLE}.
 *
 * @param <P> kept for the library's signature (its player engine type); unused here
 */
public class VideoPlayer<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private BaseVideoController controller;
    private OnVideoStateListener stateListener;
    private String url;
    private boolean looping;
    private float leftVolume = 1f, rightVolume = 1f;
    private boolean mute;
    private int screenScaleType;
    private int playState = STATE_IDLE;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
            this.controller.setMediaPlayer(null);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void setOnStateChangeListener(OnVideoStateListener listener) {
        this.stateListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        applyVolume();
    }

    /** Kept for the library's signature; the VideoView always fits the video inside the view. */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    /** Starts (or resumes) playing the URL given to {@link #setUrl(String)}. */
    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (videoView != null && (playState == STATE_PAUSED || playState == STATE_PREPARED
                || playState == STATE_COMPLETED)) {
            videoView.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (videoView != null) {
            return;
        }
        videoView = new VideoView(getContext());
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            applyVolume();
            setPlayState(STATE_PREPARED);
            videoView.start();
            setPlayState(STATE_PLAYING);
        });
        videoView.setOnCompletionListener(mp -> {
            if (!looping) {
                setPlayState(STATE_COMPLETED);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        setPlayState(STATE_PREPARING);
        videoView.setVideoURI(Uri.parse(url));
    }

    public void pause() {
        if (videoView != null && playState == STATE_PLAYING) {
            videoView.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Stops playback and drops the video surface; reports {@link #STATE_IDLE}. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
            mediaPlayer = null;
        }
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    /** Full-screen mode is not offered by this stand-in. */
    public boolean isFullScreen() {
        return false;
    }

    public void stopFullScreen() {
    }

    /** Returns true when the player used the back press (only to leave full screen, never here). */
    public boolean onBackPressed() {
        return false;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(mute ? 0f : leftVolume, mute ? 0f : rightVolume);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        if (stateListener != null) {
            stateListener.onPlayStateChanged(state);
        }
    }
}
