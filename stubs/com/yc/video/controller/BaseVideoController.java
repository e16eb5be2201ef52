// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.InterControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI layer laid over a {@link VideoPlayer}. Components added with
 * {@link #addControlComponent(InterControlView, boolean)} follow the play state; a dissociated
 * component stays where it is (e.g. the cover in a list row) and is let go when playback
 * returns to idle. Subclasses react in {@link #onPlayStateChanged(int)}.
 */
public class BaseVideoController extends FrameLayout {
    private final List<InterControlView> components = new ArrayList<>();
    private final List<InterControlView> dissociated = new ArrayList<>();
    private VideoPlayer<?> player;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a component. {@code isDissociate} true keeps its view where it is instead of adding
     * it to this controller.
     */
    public void addControlComponent(InterControlView component, boolean isDissociate) {
        if (component == null) {
            return;
        }
        if (isDissociate) {
            dissociated.add(component);
            return;
        }
        components.add(component);
        View view = component.getView();
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    /** The player this controller is set on, or null. */
    protected VideoPlayer<?> getVideoPlayer() {
        return player;
    }

    /** Called by the player this controller is set on (null when it is taken off). */
    public void setMediaPlayer(VideoPlayer<?> player) {
        this.player = player;
    }

    /** Hook for subclasses: the player's play state changed (VideoPlayer.STATE_ constants). */
    protected void onPlayStateChanged(int playState) {
    }

    /** Called by the player: passes its new state to the components, then to {@link #onPlayStateChanged}. */
    public void setPlayState(int playState) {
        for (InterControlView c : new ArrayList<>(components)) {
            c.onPlayStateChanged(playState);
        }
        for (InterControlView c : new ArrayList<>(dissociated)) {
            c.onPlayStateChanged(playState);
        }
        if (playState == VideoPlayer.STATE_IDLE) {
            dissociated.clear();
        }
        onPlayStateChanged(playState);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        components.clear();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (view instanceof InterControlView) {
            components.remove(view);
        }
    }
}
