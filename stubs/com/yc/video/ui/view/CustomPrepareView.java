// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yc.video.player.VideoPlayer;

/** The cover shown before a video plays: a thumbnail with a play mark, hidden while playing. */
public class CustomPrepareView extends FrameLayout implements InterControlView {
    private final ImageView thumb;

    public CustomPrepareView(Context context) {
        this(context, null);
    }

    public CustomPrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The thumbnail image; callers load the cover into it. */
    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean covered = playState == VideoPlayer.STATE_PLAYING || playState == VideoPlayer.STATE_PAUSED;
        setVisibility(covered ? GONE : VISIBLE);
    }
}
