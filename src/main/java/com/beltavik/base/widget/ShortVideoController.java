package com.beltavik.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yc.video.controller.BaseVideoController;
import com.yc.video.player.VideoPlayer;

import java.util.Locale;

/**
 * The controller laid over short videos (a moment, a profile clip, the chat preview): the cover
 * ({@link #getThumb()}) until the first frame plays, a spinner while the video loads, a "tap to
 * retry" notice when it fails, and, chosen with {@link #setBottomViewType(int)}, a progress bar
 * along the bottom. Pausing and resuming are left to the screens, which put their own tap area
 * over the video; taps elsewhere go through this view to what lies below.
 * <p>
 * Each play state is also passed to the listener set with
 * {@link #setPlayStateListener(OnPlayStateListener)} (VideoPlayer.STATE_ values: 1 preparing,
 * 3 playing, and so on).
 */
public class ShortVideoController extends BaseVideoController {

    /** No bottom view: rows of a list. */
    private static final int BOTTOM_NONE = 0;
    /** A seek bar with the played and total time, for the owner watching a video of their own. */
    private static final int BOTTOM_SEEK = 1;
    /** A thin progress line only, for other viewers (their screen has its own bar below). */
    private static final int BOTTOM_LINE = 2;

    /**
     * The refresh interval of the bottom views while playing.
     */
    private static final long PROGRESS_MS = 300;

    /** Told of every play state the controller receives. */
    public interface OnPlayStateListener {
        void onPlayStateChanged(int playState);
    }

    private final ImageView thumb;
    private final ProgressBar loading;
    private final TextView error;
    private final LinearLayout seekRow;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final ProgressBar line;
    private OnPlayStateListener playStateListener;
    private int bottomViewType = BOTTOM_NONE;
    private int playState = VideoPlayer.STATE_IDLE;
    private boolean seeking = false;

    /**
     * Reschedules itself only while playing. Any other state lets the chain end after one more
     * update.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (playState == VideoPlayer.STATE_PLAYING) {
                postDelayed(this, PROGRESS_MS);
            }
        }
    };

    public ShortVideoController(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;

        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.CENTER));

        error = new TextView(context);
        error.setText("视频加载失败，点击重试");
        error.setTextColor(Color.WHITE);
        error.setTextSize(14);
        error.setGravity(Gravity.CENTER);
        int pad = (int) (12 * dp);
        error.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable errorBg = new GradientDrawable();
        errorBg.setColor(0x99000000);
        errorBg.setCornerRadius(16 * dp);
        error.setBackground(errorBg);
        error.setVisibility(GONE);
        error.setOnClickListener(v -> retry());
        addView(error, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        seekRow = new LinearLayout(context);
        seekRow.setOrientation(LinearLayout.HORIZONTAL);
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        seekRow.setPadding(pad, 0, pad, pad);
        seekRow.setVisibility(GONE);
        seekBar = new SeekBar(context);
        // Both bottom views run in per-mille from 0 to 1000; progress p maps to duration * p /
        // 1000.
        seekBar.setMax(1000);
        seekRow.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(12);
        timeText.setText(format(0) + "/" + format(0));
        seekRow.addView(timeText);
        addView(seekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                MediaController.MediaPlayerControl control = control();
                if (fromUser && control != null && control.getDuration() > 0) {
                    // The long cast avoids int overflow: 3,000,000 ms * 1000 exceeds
                    // Integer.MAX_VALUE. Example: 60,000 ms at progress 250 shows "00:15/01:00".
                    timeText.setText(format((long) control.getDuration() * progress / 1000)
                            + "/" + format(control.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // While set, updateProgress leaves the thumb and time text to the user.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                MediaController.MediaPlayerControl control = control();
                if (control != null && control.getDuration() > 0) {
                    // The player seeks once, on release, not on every change during the drag.
                    control.seekTo((int) ((long) control.getDuration() * bar.getProgress() / 1000));
                }
            }
        });

        line = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        line.setMax(1000);
        line.setVisibility(GONE);
        // At least 2px tall even where density is below 1.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) Math.max(2, 2 * dp), Gravity.BOTTOM));
    }

    /** The cover image; load the video's cover into it before playback starts. */
    public ImageView getThumb() {
        return thumb;
    }

    public void setPlayStateListener(OnPlayStateListener listener) {
        this.playStateListener = listener;
    }

    /**
     * 1 for a seek bar with the played and total time (the owner's own video), 2 for a thin
     * progress line (other viewers); any other value shows no bottom view.
     */
    public void setBottomViewType(int type) {
        bottomViewType = type;
        seekRow.setVisibility(type == BOTTOM_SEEK ? VISIBLE : GONE);
        line.setVisibility(type == BOTTOM_LINE ? VISIBLE : GONE);
        // Fills the newly shown view with the current position instead of leaving it at zero.
        updateProgress();
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Stored before the switch, because progressTask reads it when deciding whether to post
        // again.
        this.playState = playState;
        switch (playState) {
            case VideoPlayer.STATE_PREPARING:
                error.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PLAYING:
                thumb.setVisibility(GONE);
                loading.setVisibility(GONE);
                error.setVisibility(GONE);
                // Removing first keeps a repeated PLAYING state from starting a second refresh
                // chain.
                removeCallbacks(progressTask);
                post(progressTask);
                break;
            case VideoPlayer.STATE_PAUSED:
                loading.setVisibility(GONE);
                // One last update shows where playback stopped; the chain ends because the state
                // is no longer PLAYING.
                updateProgress();
                break;
            case VideoPlayer.STATE_ERROR:
                loading.setVisibility(GONE);
                thumb.setVisibility(VISIBLE);
                error.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_IDLE:
            case VideoPlayer.STATE_COMPLETED:
                loading.setVisibility(GONE);
                thumb.setVisibility(VISIBLE);
                // Also stops the refresh chain and zeroes both bottom views and the time.
                resetProgress();
                break;
            default:
                break;
        }
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(playState);
        }
    }

    /** The player this controller is set on: the player holds its controller as a child view. */
    private VideoPlayer<?> player() {
        // Null when this controller is not a direct child of a VideoPlayer; retry, seeking and
        // progress then do nothing.
        return getParent() instanceof VideoPlayer ? (VideoPlayer<?>) getParent() : null;
    }

    /** A failed player is released and started again on the same address. */
    private void retry() {
        VideoPlayer<?> player = player();
        if (player != null) {
            player.release();
            player.start();
        }
    }

    /**
     * The playback controls of the player's video surface: the player keeps its surface as a
     * child view, and a VideoView offers position, duration and seeking.
     */
    private MediaController.MediaPlayerControl control() {
        VideoPlayer<?> player = player();
        if (player == null) {
            return null;
        }
        // Takes the first child that is a MediaPlayerControl. If there is none, the bottom views
        // stay at zero.
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            if (child instanceof MediaController.MediaPlayerControl) {
                return (MediaController.MediaPlayerControl) child;
            }
        }
        return null;
    }

    private void updateProgress() {
        if (bottomViewType != BOTTOM_SEEK && bottomViewType != BOTTOM_LINE) {
            return;
        }
        MediaController.MediaPlayerControl control = control();
        if (control == null) {
            return;
        }
        int duration = control.getDuration();
        // The duration is not known yet; skipping also avoids dividing by zero below.
        if (duration <= 0) {
            return;
        }
        int position = control.getCurrentPosition();
        // Example: 15,000 ms of 60,000 gives 250.
        int permille = (int) ((long) position * 1000 / duration);
        line.setProgress(permille);
        // The line always follows playback. The seek bar and time text do not jump back under the
        // user's finger while seeking.
        if (!seeking) {
            seekBar.setProgress(permille);
            timeText.setText(format(position) + "/" + format(duration));
        }
    }

    private void resetProgress() {
        removeCallbacks(progressTask);
        line.setProgress(0);
        seekBar.setProgress(0);
        timeText.setText(format(0) + "/" + format(0));
    }

    /** mm:ss of a time in milliseconds. */
    private static String format(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped into hours: 3,725,000 ms gives "62:05". Locale.US keeps ASCII
        // digits.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Otherwise the refresh chain would keep posting on a detached view.
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }
}
