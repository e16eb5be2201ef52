// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.player;

/** Told when a {@link VideoPlayer} changes state (see the STATE_ constants of VideoPlayer). */
public interface OnVideoStateListener {
    /** Window mode changes; this player never leaves its normal mode. */
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
