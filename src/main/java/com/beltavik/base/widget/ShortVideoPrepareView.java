package com.beltavik.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.InterControlView;

/**
 * The cover of a short video in a list row: the row's thumbnail ({@link #getThumb()}), with a
 * spinner while the shared player loads this row's video. Rows add it to the controller as a
 * dissociated component, so it stays in the row and follows the play state: it hides while the
 * video plays or is paused, and comes back when the player stops, fails or is moved to another
 * row.
 */
public class ShortVideoPrepareView extends FrameLayout implements InterControlView {

    private final ImageView thumb;
    private final ProgressBar loading;

    public ShortVideoPrepareView(Context context) {
        this(context, null);
    }

    public ShortVideoPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A 32dp spinner, e.g. 96px at density 3.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The thumbnail image; the row loads the video's cover into it. */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public View getView() {
        // The view the controller adds and moves with the play state is this view itself.
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoPlayer.STATE_PREPARING:
                // Shown again here because a previous play in this row may have hidden it.
                setVisibility(VISIBLE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoPlayer.STATE_PLAYING:
            case VideoPlayer.STATE_PAUSED:
                loading.setVisibility(GONE);
                // The whole view hides, thumbnail included, so the video surface below shows
                // through.
                setVisibility(GONE);
                break;
            default:
                // Prepared waits for the first frame; idle, error and completed show the cover.
                if (playState != VideoPlayer.STATE_PREPARED) {
                    loading.setVisibility(GONE);
                    setVisibility(VISIBLE);
                }
                break;
        }
    }
}
