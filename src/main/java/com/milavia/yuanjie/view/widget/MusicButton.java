package com.milavia.yuanjie.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round record-like image that spins while "music" plays: {@link #playMusic()} starts a slow
 * endless turn (one round every 6 s), or carries on from where a pause left it; calling it while
 * it already spins changes nothing. The turn pauses while the view is off screen and ends when
 * it leaves the window.
 */
public class MusicButton extends AppCompatImageView {

    private static final long ROUND_MS = 6000;

    private ObjectAnimator spin;
    private boolean playing = false;

    public MusicButton(Context context) {
        this(context, null);
    }

    public MusicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or resumes) the spinning. */
    public void playMusic() {
        playing = true;
        // Built once per attachment; detaching drops it, so the next play builds a new one.
        if (spin == null) {
            // From the current angle, so a resumed turn does not jump back to upright.
            float from = getRotation() % 360;
            // E.g. a rotation of 450 turns from 90 to 450, so the view does not jump.
            spin = ObjectAnimator.ofFloat(this, View.ROTATION, from, from + 360);
            spin.setDuration(ROUND_MS);
            spin.setInterpolator(new LinearInterpolator());
            spin.setRepeatCount(ValueAnimator.INFINITE);
            spin.setRepeatMode(ValueAnimator.RESTART);
        }
        // A running animator is left alone; a paused one resumes.
        if (!spin.isStarted()) {
            spin.start();
        } else if (spin.isPaused()) {
            spin.resume();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Does nothing before the first play or after detaching.
        if (spin == null || !playing) {
            return;
        }
        // isShown also checks the parents, so a hidden ancestor keeps the spin paused.
        if (visibility == VISIBLE && isShown()) {
            spin.resume();
        } else {
            spin.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spin != null) {
            // Cancelling leaves the view at its last angle, which the next playMusic starts from.
            spin.cancel();
            spin = null;
        }
        // A detached button stays still until playMusic is called again.
        playing = false;
        super.onDetachedFromWindow();
    }
}
